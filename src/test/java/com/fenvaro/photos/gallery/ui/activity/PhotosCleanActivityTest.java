/*
 * Exercises the photo cleaner end to end under Robolectric. setUp resets the media and settings
 * singletons, writes two screenshots, a camera photo and a trashed camera photo into shared
 * storage, serves that storage through a registered media provider and waits for the media scan.
 * Each test opens PhotosCleanActivity and reads a category's item from CleanFragment. It taps the
 * category to capture the ObveVelActivity intent, builds that activity, selects through its top
 * bar, confirms in the dialog and delivers RESULT_OK for the IntentSender request, then checks
 * which files remain. The recycle-bin test also checks the request's action and calls confirm on
 * the provider first.
 */
package com.fenvaro.photos.gallery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.obvevel.CleanFragment;
import app.obvevel.ObveVelFragment;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class PhotosCleanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    /**
     * Kept in a field so the recycle-bin test can call confirm on the same provider that serves
     * the files.
     */
    private MediaProviderStub provider;

    @Before
    public void setUp() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        SettingsStore.helper.getCacheInstance(app);
        // The cleaner's categories are folders of the shared storage, so the provider serves it.
        root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        image("Pictures/Screenshots/shot1.png");
        image("Pictures/Screenshots/shot2.png");
        image("DCIM/Camera/photo.jpg");
        // A picture already in the system trash (kept 20 more days): the recycle-bin category.
        image("DCIM/Camera/.trashed-" + (System.currentTimeMillis() / 1000 + 20 * 86_400) + "-old.jpg");
        provider = MediaProviderStub.register(app, root);
        ShadowContentResolver.registerProviderInternal("media", provider);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MediaManager manager = MediaManager.getInstance(app);
        // getInstance starts the scan; the categories below are computed from its result.
        waitFor(() -> manager.repository.isBackground());
    }

    @Test
    public void showsCategoriesAndDeletesSelectedScreenshots() throws Exception {
        FragmentActivity clean = Robolectric.buildActivity(PhotosCleanActivity.class).setup().get();
        CleanFragment page = (CleanFragment) clean.getSupportFragmentManager().findFragmentByTag("PhotosCleanFragment");
        // The category's item stays null until the cleaner has counted it, so the test waits for
        // it.
        waitFor(() -> page.screenShotView.cleanItem != null);
        // Two screenshots, and no videos at all, so the oversize-video category sums to zero.
        assertEquals(2, page.screenShotView.cleanItem.imageSize);
        assertEquals(0, page.overSizeVideoView.cleanItem.imageSize + page.overSizeVideoView.cleanItem.videoSize);
        assertEquals(2, page.screenShotView.mediaListLayout.getChildCount());

        page.screenShotView.performClick();
        // The intent recorded when the category view started an activity; building ObveVelActivity
        // from it passes the same extras on.
        Intent opened = shadowOf(clean).getNextStartedActivity();
        assertEquals(ObveVelActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity list = Robolectric.buildActivity(ObveVelActivity.class, opened).setup().get();
        ObveVelFragment category = (ObveVelFragment) list.getSupportFragmentManager().findFragmentByTag("ObveVelFragment");
        waitFor(() -> category.cleanableCount == 2);

        ((ViewGroup) category.selectTopView).getChildAt(1).performClick();
        assertEquals(2, category.selectedItems.size());
        category.deleteTextView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The system's trash confirmation answers OK.
        ShadowActivity.IntentSenderRequest request = shadowOf(list).getLastIntentSenderRequest();
        assertNotNull(request);
        // dispatchResult hands RESULT_OK to the launcher registered under that request code, as if
        // the user had agreed.
        list.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> !new File(root, "Pictures/Screenshots/shot1.png").exists());
        assertFalse(new File(root, "Pictures/Screenshots/shot2.png").exists());
        // The camera photo was neither a screenshot nor selected, so it must survive.
        assertTrue(new File(root, "DCIM/Camera/photo.jpg").exists());
    }

    @Test
    public void recycleBinCategoryDeletesForGood() throws Exception {
        FragmentActivity clean = Robolectric.buildActivity(PhotosCleanActivity.class).setup().get();
        CleanFragment page = (CleanFragment) clean.getSupportFragmentManager().findFragmentByTag("PhotosCleanFragment");
        waitFor(() -> page.recyclerView.cleanItem != null);
        // Only the trashed file counts in the recycle-bin category.
        assertEquals(1, page.recyclerView.cleanItem.imageSize);

        page.recyclerView.performClick();
        Intent opened = shadowOf(clean).getNextStartedActivity();
        FragmentActivity list = Robolectric.buildActivity(ObveVelActivity.class, opened).setup().get();
        ObveVelFragment category = (ObveVelFragment) list.getSupportFragmentManager().findFragmentByTag("ObveVelFragment");
        waitFor(() -> category.cleanableCount == 1);
        ((ViewGroup) category.selectTopView).getChildAt(1).performClick();
        category.deleteTextView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The system is asked to delete it for good, not to trash it again.
        ShadowActivity.IntentSenderRequest request = shadowOf(list).getLastIntentSenderRequest();
        // The RoboIntentSender's pending intent keeps the intent it was made from, so its action
        // shows which system request was asked for.
        Intent asked = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        assertEquals("android.provider.action.CONFIRM_CREATE_DELETE_REQUEST", asked.getAction());
        provider.confirm();
        list.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        // The filter keeps names starting with ".trashed-"; zero matches means the trashed file is
        // gone, while photo.jpg stays.
        waitFor(() -> new File(root, "DCIM/Camera").list((dir, name) -> name.startsWith(".trashed-")).length == 0);
        assertTrue(new File(root, "DCIM/Camera/photo.jpg").exists());
    }

    private void image(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Creates the parent folders, then saves an 8 by 8 bitmap as PNG for .png paths and as
            // JPEG at quality 90 otherwise.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike a plain idle, each pass advances the looper clock by 100 ms, so delayed posts can
        // run while polling with the 10 000 ms limit.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
