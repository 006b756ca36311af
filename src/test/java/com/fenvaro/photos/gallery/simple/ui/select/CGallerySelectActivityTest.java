/*
 * Robolectric tests for the picker activity, CGallerySelectActivity. They cover multiple picks,
 * the camera tile, the add-more cell under partial media access, a picture taken through the
 * camera tile, and a video picked through GET_CONTENT. openWithImages writes three pictures under
 * a root's Camera folder and registers MediaProviderStub for that root. It grants
 * mediaPermissions, rebuilds the index, and only then sets up the controller, so every test builds
 * its controller without calling setup itself. The Scanner shadow turns
 * MediaScannerConnection.scanFile into a rescan of that provider, and the add-more test rescans it
 * directly.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.gallery3.MediaViewHolder;
import app.album4.MediaRepositoryHolder;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class CGallerySelectActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /** The media permissions openWithImages grants. */
    private String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_EXTERNAL_STORAGE"};

    @Test
    public void pickMultipleImagesReturnsTheChosenUris() throws Exception {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, pick);
        RecyclerView grid = openWithImages(controller, 3);
        Activity activity = controller.get();

        // Tapping a cell's image selects it in multiple mode; here the first and third cells are
        // picked.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        grid.getChildAt(2).findViewById(R.id.iv_image).performClick();
        settle();
        activity.findViewById(R.id.cgallery_select_multi_next).performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The two picks come back as ClipData with two items, each a content Uri.
        ClipData clip = shadowOf(activity).getResultIntent().getClipData();
        assertEquals(2, clip.getItemCount());
        assertEquals("content", clip.getItemAt(0).getUri().getScheme());
        controller.pause().stop().destroy();
    }

    @Test
    public void cameraTileStartsTheCameraOnANewPicture() throws Exception {
        // The camera permission is granted beforehand, and the tap is expected to start the
        // capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // The "args-contain-camera-btn" extra puts a camera tile first, so the grid has four rows:
        // the tile and three pictures.
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra("args-contain-camera-btn", true);
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, pick);
        RecyclerView grid = openWithImages(controller, 4);

        grid.getChildAt(0).performClick();

        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content Uri for the camera app to write to.
        assertEquals("content", output.getScheme());
        controller.pause().stop().destroy();
    }

    @Test
    public void addMoreCellShowsThePicturesFoundMeanwhile() throws Exception {
        // Only some media may be read: the grid ends with the add-more cell.
        mediaPermissions = new String[] {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class,
                new Intent(Intent.ACTION_PICK).setType("image/*"));
        // Four rows are the three pictures followed by the add-more cell.
        RecyclerView grid = openWithImages(controller, 4);
        // d.png is written after the grid is shown, and the rescan makes the provider list it.
        File file = new File(folder.getRoot(), "Camera/d.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Scanner.provider.rescan();
        // The index takes in the new row after its change delay; the grid keeps its list until the tap.
        DetailScreen.waitFor(() -> MediaManager.getInstance(controller.get()).repository.imageList.size() == 4);
        // The index holds four images while the grid still has four rows: three pictures and the
        // add-more cell.
        assertEquals(4, grid.getAdapter().getItemCount());

        // Child 3 is the add-more cell; tapping it reloads the grid to four pictures plus the
        // cell.
        grid.getChildAt(3).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        controller.pause().stop().destroy();
    }

    @Test
    @Config(shadows = Scanner.class)
    public void aPictureTakenThroughTheCameraTileAppearsInThePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra("args-contain-camera-btn", true);
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, pick);
        // The provider serves the shared storage, where the app expects DCIM/Camera to be.
        RecyclerView grid = openWithImages(controller, 4, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile());
        Activity activity = controller.get();

        grid.getChildAt(0).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The camera app writes its picture where it was asked to, then answers OK.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app's work is played by writing a JPEG through the resolver to the output
        // Uri.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Taking the picture takes the user a while: the index has meanwhile taken in the new row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> MediaManager.getInstance(activity).repository.imageList.size() == 4);
        // The OK result is delivered only after the index holds four images.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        // Five rows are the camera tile and four pictures, all with thumbnails loaded.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() == 5 && thumbnailsLoaded(grid));
        controller.pause().stop().destroy();
    }

    @Test
    public void getContentForAVideoReturnsThePickedVideo() throws Exception {
        File clip = new File(folder.getRoot(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The clip's path is given a duration of 4000 ms in Robolectric's metadata retriever.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, get);
        // Only the video of the four files is offered.
        RecyclerView grid = openWithImages(controller, 1);
        Activity activity = controller.get();

        // Without EXTRA_ALLOW_MULTIPLE, one tap on the cell's image returns at once, with no next
        // button.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri picked = shadowOf(activity).getResultIntent().getData();
        // The returned Uri lies under the Video content Uri, and its _data column gives the clip's
        // path.
        try (Cursor row = activity.getContentResolver().query(picked, new String[] {"_data"}, null, null, null)) {
            assertTrue(picked.toString(), picked.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
            assertTrue(row.moveToFirst());
            assertEquals(clip.getPath(), row.getString(0));
        }
        controller.pause().stop().destroy();
    }

    /** Three images in the stand-in, the index rebuilt, the picker opened; returns its grid once it shows rows. */
    private RecyclerView openWithImages(ActivityController<CGallerySelectActivity> controller, int rows) throws Exception {
        // The temporary folder is the default root.
        return openWithImages(controller, rows, folder.getRoot());
    }

    private RecyclerView openWithImages(ActivityController<CGallerySelectActivity> controller, int rows, File root) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            File file = new File(root, "Camera/" + name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The provider is also stored in Scanner.provider, which the Scanner shadow and the
        // add-more test rescan.
        ShadowContentResolver.registerProviderInternal("media", Scanner.provider = MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions(mediaPermissions);
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());
        // setup runs only after the reset, so the activity reads the rebuilt index.
        controller.setup();
        RecyclerView grid = controller.get().findViewById(R.id.media_item_recycler_view);
        // The grid is ready once it has exactly rows items and children, no pending updates and
        // loaded thumbnails.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == rows && grid.getChildCount() == rows
                && !grid.hasPendingAdapterUpdates() && thumbnailsLoaded(grid));
        return grid;
    }

    /** The platform's media scanner (Robolectric's only records the paths): reads the folder again and answers. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Static because the shadow's method is static; null until openWithImages registers a
         * provider.
         */
        static MediaProviderStub provider;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener done) {
            // The rescan runs before the callbacks, so a listener's queries already see the new
            // rows.
            provider.rescan();
            // One callback per path, each with a null Uri; none is made when the listener is null.
            for (String path : paths) if (done != null) done.onScanCompleted(path, null);
        }
    }

    private static void settle() {
        // Five idle passes let work that one pass posts run in the next.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cell takes taps only once its thumbnail has loaded (MediaViewHolder.loaded). */
    private static boolean thumbnailsLoaded(RecyclerView grid) {
        // Returns false at the first MediaViewHolder whose thumbnail is not loaded; an empty grid
        // counts as loaded.
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder && !((MediaViewHolder) holder).loaded) return false;
        }
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, idling the main looper each time, and fails with "timed out" after
        // 10,000 ms.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
