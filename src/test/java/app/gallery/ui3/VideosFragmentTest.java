/*
 * Robolectric tests for the home screen's Videos page. videosPage resets the app singletons,
 * writes one picture and two video files, and registers each video's duration with
 * ShadowMediaMetadataRetriever. It then serves the folder as the "media" provider, opens
 * HomeActivity, taps the second nav item and returns once the video grid shows two cells. The
 * tests read the duration labels and open the detail viewer from a cell.
 */
package app.gallery.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.gallery3.MediaViewHolder;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videosTabShowsOnlyVideosWithTheirDurations() throws Exception {
        HomeActivity activity = videosPage();
        RecyclerView list = activity.homeFragment.videosFragment.requireView().findViewById(R.id.media_item_recycler_view);

        // Tapping home_nav_item_2 must move the pager to page index 1.
        assertEquals(1, activity.homeFragment.viewPager.getCurrentItem());
        // Cell 0 is long.mp4, modified at now − 60 s, which is newer than short.mp4 at now − 120
        // s. Its 65 000 ms shows as 1:05, and short.mp4's 9 000 ms shows as 0:09.
        assertEquals("1:05", duration(list, 0));
        assertEquals("0:09", duration(list, 1));
    }

    /** J8: a video opened from the Videos page opens a viewer that pages through the two videos only. */
    @Test
    public void videoViewerFromVideosPagesThroughTheVideosOnly() throws Exception {
        HomeActivity activity = videosPage();
        RecyclerView list = activity.homeFragment.videosFragment.requireView().findViewById(R.id.media_item_recycler_view);
        ((MediaViewHolder) list.getChildViewHolder(list.getChildAt(0))).image.performClick();
        // Building GalleryDetailActivity with the captured intent gives it the same extras the
        // Videos page sent.
        BaseGalleryDetailFragment viewer = (BaseGalleryDetailFragment) Robolectric.buildActivity(GalleryDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().getDetailFragment();
        // Waits until both the current page fragment and the page list are ready.
        waitFor(() -> viewer.getCurrentDetailFragment() != null && !viewer.pageItems.isEmpty());
        // Only the two videos are paged; the picture in Camera is left out.
        assertEquals(2, viewer.pageItems.size());
    }

    /** A picture and two videos (1:05 and 0:09) served by the media stand-in; Home opened on its Videos page, with both cells shown. */
    private HomeActivity videosPage() throws Exception {
        // The singletons are cleared so that they bind to this test's application and provider.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Modification times are set relative to now so that the videos' order is fixed.
        long now = System.currentTimeMillis();
        File photo = new File(folder.newFolder("Camera"), "a.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        video("Movies/long.mp4", 65_000, now - 60_000);
        video("Movies/short.mp4", 9_000, now - 120_000);
        // Registered after all the files are written, so the first scan finds the picture and both
        // videos.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_nav_item_2).performClick();
        VideosFragment videos = activity.homeFragment.videosFragment;
        // The Videos fragment's view exists only after its page has been shown.
        waitFor(() -> videos.getView() != null);
        RecyclerView list = videos.requireView().findViewById(R.id.media_item_recycler_view);
        // getChildCount counts laid-out cells; only the two videos are expected.
        waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    private static String duration(RecyclerView list, int index) {
        // The index is a child position in the laid-out list, not an adapter position.
        return ((TextView) list.getChildAt(index).findViewById(R.id.cgallery_video_duration)).getText().toString();
    }

    private void video(String path, long millis, long modified) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // The bytes only make a non-empty file; the duration comes from the metadata registered
        // below for this path, not from the file's content.
        Files.write(file.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        file.setLastModified(modified);
        // The shadow returns this duration for METADATA_KEY_DURATION when a retriever is given
        // this path.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
