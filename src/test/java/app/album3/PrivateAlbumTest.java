package app.album3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.album3.HomePages.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;
import app.gallery.detail.BaseGalleryDetailFragment;
import config.FeatureFlags;

import java.io.File;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.child.PhotosFragment;
import app.gallery.album.AlbumHomeFragment;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest {
    /** The device's shared storage, where the gallery's folders live. */
    private final File root = android.os.Environment.getExternalStorageDirectory();
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaProviderStub media;
    private HomeActivity home;
    private ActivityController<HomeActivity> homeController;

    @Before
    public void setUp() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        for (String name : new String[]{"a", "b", "c", "d"}) image(root, "DCIM/Camera/" + name + ".png");
        media = MediaProviderStub.register(app, root);
        ShadowContentResolver.registerProviderInternal("media", media);
        // From the launcher: after its splash it sets up the storage (the private folder) and opens Home.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_splash_show_again", false).commit();
        Activity main = Robolectric.buildActivity(com.fenvaro.app.gallery.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        homeController = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        home = homeController.get();
        waitFor(() -> FeatureFlags.privateDir != null);
    }

    @Test
    public void pinThenMoveInHidesFromPhotosAndMoveOutBringsBack() throws Exception {
        String name = pinThenMoveOneIn();
        PrivateFragment inside = waitForFragment(home, PrivateFragment.class);

        // Move it out ("decrypt"): it is back in its folder and in Photos.
        holders(inside).get(0).image.performLongClick();
        idle();
        inside.requireView().findViewById(R.id.select_decrypt_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> holders(inside).isEmpty());
        assertTrue(new File(root, "DCIM/Camera/" + name).exists());
        waitFor(() -> MediaManager.instance.repository.imageList.size() == 4);
    }

    /** J20: the viewer opened from the private album moves its picture back out with the bottom bar's Decrypt. */
    @Test
    public void decryptInThePrivateViewerMovesThePictureOut() throws Exception {
        String name = pinThenMoveOneIn();
        PrivateFragment inside = waitForFragment(home, PrivateFragment.class);
        holders(inside).get(0).image.performClick();
        ActivityController<GalleryDetailActivity> viewer = Robolectric.buildActivity(GalleryDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        BaseGalleryDetailFragment shown = (BaseGalleryDetailFragment) viewer.get().getDetailFragment();
        waitFor(() -> shown.getCurrentDetailFragment() != null);
        assertEquals(android.view.View.VISIBLE, shown.bottomControlBar.decryptLayout.getVisibility());
        shown.bottomControlBar.decryptLayout.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> new File(root, "DCIM/Camera/" + name).exists() && !new File(FeatureFlags.privateDir, name).exists());
        waitFor(() -> MediaManager.instance.repository.imageList.size() == 4);
        // The viewer drops the picture and, as it was the only one, closes; the private page no longer holds it.
        waitFor(() -> viewer.get().isFinishing() && holders(inside).isEmpty());
        viewer.pause().stop().destroy();
    }

    /** J20 with an album page (Recent) open behind: the move out reloads both pages, and each shows its own album. */
    @Test
    public void moveOutWithAnAlbumPageBehindLeavesThePrivatePageEmpty() throws Exception {
        pinThenMoveOneIn();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlbumHomeFragment albums = home.homeFragment.albumFragment;
        albumOfType(albums, 6).itemView.performClick();
        app.gallery.album.AlbumGridFragment all = waitForFragment(home, app.gallery.album.AlbumGridFragment.class);
        waitFor(() -> holders(all).size() == 3);
        albumOfType(albums, 8).itemView.performClick();
        typePin(waitForFragment(home, pin.PinFragment.class), "1234");
        PrivateFragment inside = waitForFragment(home, PrivateFragment.class);
        waitFor(() -> holders(inside).size() == 1);

        holders(inside).get(0).image.performLongClick();
        idle();
        inside.requireView().findViewById(R.id.select_decrypt_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> holders(all).size() == 4 && holders(inside).isEmpty());
    }

    /** Sets the PIN, moves the first picture of Photos into the private album from its viewer, and opens the album with the PIN; gives the picture's name. */
    private String pinThenMoveOneIn() throws Exception {
        PhotosFragment photos = waitForFragment(home, PhotosFragment.class);
        waitFor(() -> holders(photos).size() == 4);

        // Albums page, private album: the first time it asks for a new PIN, twice.
        home.findViewById(R.id.home_nav_item_3).performClick();
        AlbumHomeFragment albums = home.homeFragment.albumFragment;
        waitFor(() -> albums.getView() != null && albumOfType(albums, 8) != null);
        albumOfType(albums, 8).itemView.performClick();
        pin.PinFragment pin = waitForFragment(home, pin.PinFragment.class);
        typePin(pin, "1234");
        typePin(pin, "1234");
        PrivateFragment secret = waitForFragment(home, PrivateFragment.class);
        assertEquals("1234", SettingsStore.helper.getCacheInstance(app).getPrivatePassword());
        assertEquals(0, holders(secret).size());
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();

        // Photos (the page behind): open a picture and move it to the private album from the detail's "more" menu.
        holders(photos).get(0).image.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), open.getComponent().getClassName());
        homeController.pause();
        ActivityController<GalleryDetailActivity> detail = Robolectric.buildActivity(GalleryDetailActivity.class, open).setup();
        BaseGalleryDetailFragment shown = (BaseGalleryDetailFragment) detail.get().getDetailFragment();
        waitFor(() -> shown.getCurrentDetailFragment() != null);
        String name = shown.getCurrentItem().displayName;
        clickMoreMenu(shown, R.id.cgallery_detail_action_move2Private);
        // The copy is in the private folder; the system is asked to delete the original.
        waitFor(() -> new File(FeatureFlags.privateDir, name).exists());
        systemAgrees(detail.get());
        assertFalse(new File(root, "DCIM/Camera/" + name).exists());
        detail.pause();
        homeController.resume();
        detail.stop().destroy();
        // Hidden from Photos: the media index Photos pages from has the three others.
        waitFor(() -> MediaManager.instance.repository.imageList.size() == 3);

        // Private album again: now the PIN is checked, and the picture is inside.
        waitFor(() -> albumOfType(albums, 8) != null);
        albumOfType(albums, 8).itemView.performClick();
        pin.PinFragment check = waitForFragment(home, pin.PinFragment.class);
        typePin(check, "9999");
        assertTrue(check.isAdded());
        typePin(check, "1234");
        PrivateFragment inside = waitForFragment(home, PrivateFragment.class);
        waitFor(() -> holders(inside).size() == 1);
        return name;
    }

    /** The detail's bottom bar "more", then the popup menu's entry. */
    private void clickMoreMenu(BaseGalleryDetailFragment fragment, int itemId) {
        fragment.bottomControlBar.mMoreLayout.performClick();
        idle();
        android.widget.ListView list = find(shadowOf(app).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + itemId);
    }

    private void typePin(pin.PinFragment pin, String digits) {
        pin.inputLayout.editText.setText(digits);
        pin.requireView().findViewById(R.id.pin_ok).performClick();
        idle();
    }

    /** The system's confirmation: the user agrees, the platform does its part, the app gets RESULT_OK. */
    private void systemAgrees(androidx.activity.ComponentActivity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        media.confirm();
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        idle();
    }
}
