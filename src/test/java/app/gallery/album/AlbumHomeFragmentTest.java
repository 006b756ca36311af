/*
 * Drives the Albums tab of the home activity under Robolectric, against a media provider stub that
 * indexes image files written into a temporary folder. setUp clears the static singletons and
 * grants the media permissions so each test builds its lists afresh. The test writes dated images,
 * registers the stub, starts the activity and switches tabs. Loading completes only as the main
 * looper runs, so waitFor keeps advancing it until the list shows the expected cards. Card
 * contents are read by walking each card's visible TextViews, and expected sizes are computed from
 * the bytes actually written.
 */
package app.gallery.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class AlbumHomeFragmentTest {
    /**
     * One day in milliseconds: the images are dated one, two and three days back, so Camera's
     * newest image is newer than anything in Trips.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured once per test instance, so every modification time counts back from the same
     * instant.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // Reset so that media, repository and settings state left by an earlier test in the same
        // process is not reused.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        // Granted before the activity is built, so it finds the media permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void albumsByFolderWithCountsAndSpecialAlbums() throws Exception {
        image("Camera/a.png", now - DAY);
        image("Camera/b.png", now - 2 * DAY);
        image("Trips/c.jpg", now - 3 * DAY);
        // Registered under the media authority used by MediaStore, so the app's queries are
        // answered from the files under the temporary folder.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_nav_item_3).performClick();
        AlbumHomeFragment albums = activity.homeFragment.albumFragment;
        // The fragment's view exists only after the looper runs the tab switch, so the test waits
        // rather than reading it at once.
        waitFor(() -> albums.getView() != null);
        RecyclerView list = albums.requireView().findViewById(R.id.album_list);
        // Two cards means both folders have loaded; rows with a different number of visible texts
        // are filtered out by folders.
        waitFor(() -> folders(list).size() == 2);

        // One card a folder, newest first (date, descending, by default), with count and size.
        assertEquals(List.of("Camera", "2 items, " + size("Camera/a.png", "Camera/b.png")), folders(list).get(0));
        // Trips holds one image, so its card reads "1 items" followed by the formatted size of
        // c.jpg.
        assertEquals(List.of("Trips", "1 items, " + size("Trips/c.jpg")), folders(list).get(1));
        // The special albums come before the folders.
        List<Integer> types = new ArrayList<>();
        // Album types come from the adapter rather than the views, so rows scrolled off screen are
        // counted too.
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) types.add(albums.getAdapter().getAlbum(i).albumType);
        // Only membership within the first five rows is checked, not their order; the full list is
        // the failure message.
        assertTrue(types.toString(), types.subList(0, 5).containsAll(List.of(4, 6, 8, 18)));

        // Toolbar sort: by name (kept descending) puts Trips first, and is saved.
        activity.homeFragment.toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        // Runs the menu action's posted work so the sort dialog exists before it is fetched as the
        // latest dialog.
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CompoundButton) dialog.findViewById(R.id.dialog_sort_mode_name)).setChecked(true);
        dialog.findViewById(R.id.dialog_sort_ok).performClick();
        // Descending by name, "Trips" sorts before "Camera"; the condition reloads the card texts
        // on every poll.
        waitFor(() -> folders(list).size() == 2 && folders(list).get(0).get(0).equals("Trips"));
        // Name sort is saved as mode 1; the default of 0 would come back if nothing had been
        // stored.
        assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("key-album-sort-mode", 0));
    }

    /** The folder cards' texts (title; count and size), in list order. */
    private static List<List<String>> folders(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            // Cards whose visible texts number other than two are skipped, leaving title plus
            // "count, size" pairs.
            if (texts.size() == 2) out.add(texts);
        }
        return out;
    }

    private String size(String... paths) {
        long total = 0;
        // Sums the byte lengths of the written files; the file-size formatter then renders the
        // total with the app's context, as on the card.
        for (String path : paths) total += new File(folder.getRoot(), path).length();
        return android.text.format.Formatter.formatFileSize(app, total);
    }

    private static void idle() {
        // Advances the main looper's clock by half a second, running every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden TextViews are skipped, and a parent's text comes before its children's
        // (depth-first order).
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private void image(String path, long modified) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 bitmap gives each file decodable content and a non-zero size; the format
            // follows the file's extension.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream closes, since writing would otherwise update the modification time
        // again.
        file.setLastModified(modified);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms with a 10 s wall-clock limit; each pass advances the looper by 100 ms
        // so that delayed main-thread work runs, while the sleep gives background threads real
        // time.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
