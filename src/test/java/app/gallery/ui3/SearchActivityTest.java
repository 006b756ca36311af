/*
 * Robolectric tests for the search page. setUp writes three small images into a temporary folder
 * and serves them to the app as the "media" provider through MediaProviderStub, with the read
 * permissions granted. Each test types a query, waits for the result list, checks the single
 * result's fields, then clicks its row and waits for MediaPickerFragment to list the matching
 * pictures under the result's title. One test matches an album name and the other a place found
 * from EXIF positions through the PlacesGeocoder shadow. waitFor polls a condition, advancing the
 * main looper 100 ms per round for up to 10 s.
 */
package app.gallery.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.gallery.ui4.MediaPickerFragment;
import app.gallery.ui4.SearchResultFragment;
import app.media4.SearchResultItem;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import start.PlacesGeocoder;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The provider is kept so that a test can rescan after writing more files.
     */
    private MediaProviderStub provider;

    @Before
    public void setUp() throws Exception {
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        // The files exist before the provider is registered, so its first scan sees them: Holiday
        // holds two pictures and Camera one.
        image("Holiday/beach.jpg");
        image("Holiday/sea.png");
        image("Camera/cat.png");
        provider = MediaProviderStub.register(app, folder.getRoot());
        // Registering under the "media" authority routes the app's ContentResolver queries to the
        // provider.
        ShadowContentResolver.registerProviderInternal("media", provider);
        // The granted permissions cover both the per-media read permissions and the older storage
        // read permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void keywordListsMatchingAlbumAndOpensItsGrid() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("holi");
        // Idling runs the search work that the text change posted.
        shadowOf(Looper.getMainLooper()).idle();

        SearchResultFragment results = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SearchResultFragment.class.getSimpleName());
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        // Only Holiday contains "holi"; Camera does not, so the list settles on one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_result_count)).getText().toString());
        SearchResultItem album = (SearchResultItem) results.results.get(0);
        assertEquals("Holiday", album.mTitle);
        // The count is 2: beach.jpg and sea.png.
        assertEquals(2, album.mCount);

        // A RecyclerView has no laid-out children in Robolectric until it is measured and laid
        // out, and findViewHolderForAdapterPosition returns null until then.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // performClick returns true only when the row has a click listener.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        MediaPickerFragment grid = (MediaPickerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MediaPickerFragment.class.getSimpleName());
        // The grid loads on its own schedule; the Holiday album's two pictures must appear.
        waitFor(() -> grid.items.size() == 2);
        assertEquals("Holiday", grid.getTitleView().getText().toString());
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void placeNameListsItsGeotaggedPictures() throws Exception {
        // Each row is a String array read by the PlacesGeocoder shadow; the field is static, so it
        // is set before the scan that uses it.
        PlacesGeocoder.places = java.util.Arrays.asList(new String[]{"Porto", "41.15", "-8.61", "Porto", "Portugal"},
                new String[]{"Lisbon", "38.72", "-9.14", "Lisboa", "Portugal"});
        // These files are written after setUp's scan, so the provider must rescan to see them.
        for (String path : new String[]{"Walk/street.jpg", "Walk/river.jpg"}) {
            image(path);
            ExifInterface exif = new ExifInterface(new File(folder.getRoot(), path));
            // Both pictures get the same GPS position and are rewritten by saveAttributes, so they
            // group into one place with a count of 2.
            exif.setLatLong(38.71, -9.14);
            exif.saveAttributes();
        }
        provider.rescan();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("lisbon");
        shadowOf(Looper.getMainLooper()).idle();

        SearchResultFragment results = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SearchResultFragment.class.getSimpleName());
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        // The scan geocodes the pictures' EXIF position; the place is found by its name.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        SearchResultItem place = (SearchResultItem) results.results.get(0);
        // A place result carries mType 1 in this code.
        assertEquals(1, place.mType);
        assertEquals(2, place.mCount);

        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lisbon", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        MediaPickerFragment grid = (MediaPickerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MediaPickerFragment.class.getSimpleName());
        waitFor(() -> grid.items.size() == 2);
        assertEquals("Lisbon", grid.getTitleView().getText().toString());
    }

    /**
     * Writes a 4x4 bitmap to the path, creating folders as needed. Names ending in .png are
     * encoded as PNG and all others as JPEG; the quality of 90 only affects JPEG.
     */
    private void image(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round checks the condition, fails once 10 s have passed, advances the main looper
        // clock 100 ms to run due tasks, and sleeps 20 ms so that background threads can progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
