/*
 * Robolectric tests for the review screen, CameraSimpleDetailActivity. They open it on a Uri from
 * a generated media index and check which pages it lists, its title, the video play button and
 * frame strip, a rename that finishes after recreation, and the bottom bar's share, edit, more and
 * delete. sunsetInIndex builds the index from two pictures in DCIM/Camera and one in Pictures,
 * with sunset.png as the newest, and returns sunset.png's content Uri. openPlayingClip adds
 * clip.mp4, gives Robolectric's media player a duration for it, opens the screen on it, and hands
 * the video view a surface so that playback starts. Each test destroys its controller at the end.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.camera.detail.CameraSimpleDetailFragment;
import app.dialog2.InputDialog;
import app.detail.DetailItemFragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class CameraSimpleDetailActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheGivenUriAmongItsAlbum() throws Exception {
        File album = new File(folder.getRoot(), "DCIM/Camera");
        Uri uri = sunsetInIndex(album);

        // The "key-album-path" extra names the folder whose items the screen pages through.
        Intent view = new Intent().setData(uri).putExtra("key-album-path", album.getPath());
        ActivityController<CameraSimpleDetailActivity> controller = Robolectric.buildActivity(CameraSimpleDetailActivity.class, view).setup();
        CameraSimpleDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri, activity.getDetailFragment().getCurrentItem().getUri());
        // With the album extra, only older.png and sunset.png in DCIM/Camera are pages; other.png
        // in Pictures is left out.
        assertEquals(2, activity.getDetailFragment().pageItems.size());
        TextView title = root.findViewById(R.id.tv_title);
        // The title is filled in after the page loads, so the test waits for non-empty text before
        // comparing.
        waitFor(() -> title.getText().length() > 0);
        // The title shows sunset.png's name without its extension.
        assertEquals("sunset", title.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void showsABareDataUriAmongTheTimeline() throws Exception {
        File album = new File(folder.getRoot(), "DCIM/Camera");
        Uri uri = sunsetInIndex(album);

        ActivityController<CameraSimpleDetailActivity> controller =
                Robolectric.buildActivity(CameraSimpleDetailActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        CameraSimpleDetailActivity activity = controller.get();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        assertEquals(uri, activity.getDetailFragment().getCurrentItem().getUri());
        // Without an album, all three indexed pictures are pages, other.png included.
        assertEquals(3, activity.getDetailFragment().pageItems.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void playButtonPausesAndResumesTheVideoAndBackLeaves() throws Exception {
        ActivityController<CameraSimpleDetailActivity> controller = openPlayingClip();
        CameraSimpleDetailActivity activity = controller.get();
        CameraSimpleDetailFragment fragment = (CameraSimpleDetailFragment) activity.getDetailFragment();
        // The player is reached through the current page's video view, as set up by
        // openPlayingClip.
        PlayerController player = fragment.getCurrentDetailFragment().videoView.playerController;

        // Playing, the button is selected: a tap pauses the video, the next one resumes it.
        fragment.getPlayBtn().performClick();
        // The first tap moves the player's state field from 4 to 5 and clears the button's
        // selected flag; the second tap brings back 4 and the flag.
        DetailScreen.waitFor(() -> player.state == 5);
        assertFalse(fragment.getPlayBtn().isSelected());
        fragment.getPlayBtn().performClick();
        DetailScreen.waitFor(() -> player.state == 4);
        assertTrue(fragment.getPlayBtn().isSelected());

        View toolbar = activity.findViewById(R.id.camera_simple_detail_toolbar);
        ImageButton back = null;
        // The loop keeps the last ImageButton among the toolbar's direct children and takes it as
        // the back button.
        for (int i = 0; i < ((android.view.ViewGroup) toolbar).getChildCount(); i++) {
            if (((android.view.ViewGroup) toolbar).getChildAt(i) instanceof ImageButton) {
                back = (ImageButton) ((android.view.ViewGroup) toolbar).getChildAt(i);
            }
        }
        // The toolbar's back leaves the screen with no transition.
        back.performClick();
        assertTrue(activity.isFinishing());
        // A value of 0 means no enter animation was set when the screen finished.
        assertEquals(0, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        controller.pause().stop().destroy();
    }

    @Test
    public void draggingTheFrameStripPausesThePlayingVideo() throws Exception {
        ActivityController<CameraSimpleDetailActivity> controller = openPlayingClip();
        CameraSimpleDetailFragment fragment = (CameraSimpleDetailFragment) controller.get().getDetailFragment();
        PlayerController player = fragment.getCurrentDetailFragment().videoView.playerController;

        // The finger goes down on the frame strip and drags it: the video pauses.
        RecyclerView strip = fragment.getVideoThumbView();
        // A down event at (10, 10) is dispatched before the 40 px sideways scroll, so the scroll
        // happens with a finger down on the strip.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        strip.scrollBy(40, 0);
        // The player's state reaches 5, the same value the play button's first tap leads to, and
        // the button is no longer selected.
        DetailScreen.waitFor(() -> player.state == 5);
        assertFalse(fragment.getPlayBtn().isSelected());
        controller.pause().stop().destroy();
    }

    @Test
    public void renameConfirmedAfterTheScreenIsRecreatedRenamesTheFile() throws Exception {
        File album = new File(folder.getRoot(), "DCIM/Camera");
        Uri uri = sunsetInIndex(album);
        ActivityController<CameraSimpleDetailActivity> controller = Robolectric.buildActivity(CameraSimpleDetailActivity.class,
                new Intent().setData(uri).putExtra("key-album-path", album.getPath())).setup();
        CameraSimpleDetailActivity activity = controller.get();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);

        // More, Rename, "beach": the system is asked for write access.
        DetailScreen.clickMoreMenu(activity.findViewById(R.id.bottom_control_more), R.id.cgallery_detail_action_rename);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputView.setText("beach");
        dialog.confirmView.performClick();
        // The request code is kept because the answer has to be delivered to the recreated
        // activity, not the one that asked.
        int request = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // The screen is recreated (turned) while the system asks; then it answers OK.
        CameraSimpleDetailActivity recreated = controller.recreate().get();
        waitFor(() -> recreated.getDetailFragment().isAdded() && recreated.getDetailFragment().getCurrentItem() != null);
        // The OK result goes through the new activity's ActivityResultRegistry under the saved
        // code, so the rename must complete from state that survives recreation.
        recreated.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, new Intent());
        // The rename keeps the .png extension: the file "beach" turns into beach.png in the album.
        waitFor(() -> new File(album, "beach.png").exists());
        controller.pause().stop().destroy();
    }

    @Test
    public void theCameraAppsReviewOpensItAndItsBottomBarActs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File album = new File(folder.getRoot(), "DCIM/Camera");
        Uri uri = sunsetInIndex(album);
        // The camera app reviews the shot it just took.
        Intent review = new Intent("com.android.camera.action.REVIEW").setDataAndType(uri, "image/png")
                .putExtra("key-album-path", album.getPath());
        // Resolving the review intent through the package manager checks the manifest: this
        // activity handles it with image/png data and is exported, so other apps can start it.
        ResolveInfo target = app.getPackageManager().resolveActivity(review, 0);
        assertEquals(CameraSimpleDetailActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        ActivityController<CameraSimpleDetailActivity> controller = Robolectric.buildActivity(CameraSimpleDetailActivity.class, review).setup();
        CameraSimpleDetailActivity activity = controller.get();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        assertEquals(uri, activity.getDetailFragment().getCurrentItem().getUri());
        View root = activity.getWindow().getDecorView();

        root.findViewById(R.id.bottom_control_share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, and the inner intent carries
        // the shown Uri as EXTRA_STREAM.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        root.findViewById(R.id.bottom_control_edit).performClick();
        // Edit starts an explicit editor activity with the shown Uri as its data.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenvaro.simpleeditor.SimpleEditorActivity", edit.getComponent().getClassName());
        assertEquals(uri, edit.getData());

        root.findViewById(R.id.bottom_control_more).performClick();
        // The popup is checked only after the looper idles, since it is shown through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        root.findViewById(R.id.bottom_control_delete).performClick();
        // Delete first asks for confirmation in a dialog, whose confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete asks the system to move the picture to its trash.
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());
        controller.pause().stop().destroy();
    }

    /** clip.mp4 (8 s) beside the album's pictures, the review open on it and the video playing. */
    private ActivityController<CameraSimpleDetailActivity> openPlayingClip() throws Exception {
        // The clip is an empty file; only its row in the index and the player's registered
        // duration matter to these tests.
        File album = new File(folder.getRoot(), "DCIM/Camera");
        album.mkdirs();
        new File(album, "clip.mp4").createNewFile();
        // sunsetInIndex runs after clip.mp4 exists, so the rebuilt index also holds the clip as a
        // video row.
        sunsetInIndex(album);
        Uri uri;
        // The clip's Uri is built from its _id in the Video table, found by display name.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_display_name=?", new String[] {"clip.mp4"}, null)) {
            cursor.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
        // The media player is given an 8000 ms duration and no preparation delay for this Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        ActivityController<CameraSimpleDetailActivity> controller = Robolectric.buildActivity(CameraSimpleDetailActivity.class,
                new Intent().setData(uri).putExtra("key-album-path", album.getPath())).setup();
        CameraSimpleDetailFragment fragment = (CameraSimpleDetailFragment) controller.get().getDetailFragment();
        // The page and its video view are created after setup, so they are polled for.
        DetailScreen.waitFor(() -> fragment.isAdded() && fragment.getCurrentDetailFragment() != null
                && fragment.getCurrentDetailFragment().videoView != null);
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        PlayerController player = page.videoView.playerController;
        // Robolectric renders no surface, so the test calls the listener's
        // onSurfaceTextureAvailable itself with a 320×240 texture.
        page.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 240);
        // The helper returns only once the player's state is 4, the value the play button tests
        // start from.
        DetailScreen.waitFor(() -> player.state == 4);
        return controller;
    }

    /** older.png and sunset.png in the album, one picture elsewhere, the index rebuilt; returns sunset.png's Uri. */
    private Uri sunsetInIndex(File album) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pictures is created here too, since the loop below writes other.png there.
        album.mkdirs();
        new File(folder.getRoot(), "Pictures").mkdirs();
        for (String name : new String[] {"DCIM/Camera/older.png", "DCIM/Camera/sunset.png", "Pictures/other.png"}) {
            File file = new File(folder.getRoot(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // sunset.png keeps the current time and the other two are set 60,000 ms earlier, which
            // makes sunset.png the newest.
            file.setLastModified(System.currentTimeMillis() - (name.endsWith("sunset.png") ? 0 : 60_000));
        }
        // Registering under the "media" authority sends the app's MediaStore queries to
        // MediaProviderStub over the temporary root.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());
        // sunset.png's Uri is built from the _id of the Images row that has its display name.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_display_name=?", new String[] {"sunset.png"}, null)) {
            cursor.moveToFirst();
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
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
