/*
 * Opens Home over three small PNGs in a temporary folder, switches to the albums tab, taps the
 * Camera card and checks that the album page shows its title and a subtitle counting two images.
 * The test clears three singletons and registers MediaProviderStub over the folder root before
 * Home starts, so the albums come from those files. Cards are found by their visible text. Its
 * waitFor moves the main looper's clock 100 ms per round, so delayed posts also run.
 */
package app.album3;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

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
public class AlbumChildFragmentTest {
    /**
     * TemporaryFolder gives the test a fresh root that JUnit deletes afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingAnAlbumShowsItsGridWithTitleAndCounts() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // SettingsStore is cleared along with the media singletons so Home starts from new
        // instances.
        SettingsStore.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two pictures in Camera and one in Trips: the Camera album must count 2.
        image("Camera/a.png");
        image("Camera/b.png");
        image("Trips/c.png");
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_nav_item_3).performClick();
        // The tab tap only starts showing the albums page; its view is awaited before the list is
        // read.
        waitFor(() -> activity.homeFragment.albumFragment.getView() != null);
        RecyclerView albums = activity.homeFragment.albumFragment.requireView().findViewById(R.id.album_list);
        waitFor(() -> card(albums, "Camera") != null);

        card(albums, "Camera").performClick();
        // The album page is added to the activity's own fragment manager and needs a view before
        // the grid is looked up.
        waitFor(() -> child(activity) != null && child(activity).getView() != null);
        AlbumChildFragment album = child(activity);
        RecyclerView grid = album.requireView().findViewById(R.id.media_item_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        assertEquals("Camera", album.titleView.getText().toString());
        // The subtitle must equal the app's images string formatted with 2.
        assertEquals(app.getString(R.string.cgallery_album_tips_images, 2),
                ((TextView) album.requireView().findViewById(R.id.tv_subtitle)).getText().toString());
    }

    private static AlbumChildFragment child(HomeActivity activity) {
        // Only the activity's top-level fragments are searched; the first AlbumChildFragment is
        // returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof AlbumChildFragment) return (AlbumChildFragment) f;
        return null;
    }

    private static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when one of its visible texts equals the title exactly.
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Each view's own visibility is checked, not its parents'; texts come out in depth-first
        // order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private void image(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock 100 ms, so posts delayed up to that long run in each
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
