/*
 * Runs the home screen under Robolectric against a stubbed media provider rooted in a temporary
 * folder, to check that pictures deleted from Photos land in the recycle bin and can be restored
 * or removed for good. Every test starts with deleteAndOpenBin: it deletes pictures from Photos,
 * hands the platform's consent over through systemAgrees, and opens the bin from the Albums page.
 * The tests then act on the bin's own select bar, or on a viewer opened from it. Each action that
 * asks the platform for consent must be followed by systemAgrees on the activity that made the
 * request, because that is where the pending request is read.
 */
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
import android.view.View;
import android.widget.TextView;


import com.fenvaro.app.gallery.ui.home.HomeActivity;
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.child.PhotosFragment;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.gallery.album.AlbumHomeFragment;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * Gives each test a fresh root for the stub's storage, holding only the Camera folder the test
     * writes; JUnit deletes it after the test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaProviderStub media;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // These static singletons outlive a single test, so they are cleared before anything reads
        // them; otherwise a test could see media loaded from an earlier test's folder.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        // Granted before the activity is built, so the home screen can query images and videos as
        // soon as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Four PNGs named a to d; the counts checked later (4 in Photos, 4 minus the deleted ones)
        // start from these.
        for (String name : new String[]{"a", "b", "c", "d"}) image(folder.getRoot(), "Camera/" + name + ".png");
        media = MediaProviderStub.register(app, folder.getRoot());
        // Queries sent to the "media" authority, which is where the MediaStore lives, now reach
        // the stub and so see the files just written.
        ShadowContentResolver.registerProviderInternal("media", media);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void deletedItemsGoToTheBinAndComeBackOrGoForGood() throws Exception {
        // Two pictures are deleted, so the bin starts with two: one to restore and one to delete
        // for good.
        RecycleBinFragment bin = deleteAndOpenBin(2);
        TextView hint = bin.requireView().findViewById(R.id.cgallery_recycleBin_hint);
        // The check only requires "30" to appear in the hint; the hint's text is passed as the
        // failure message.
        assertTrue(hint.getText().toString(), hint.getText().toString().contains("30"));

        // Restore one: it is back in its folder and in Photos.
        holders(bin).get(0).image.performLongClick();
        idle();
        bin.requireView().findViewById(R.id.select_recover_layout).performClick();
        idle();
        // Recovering also goes through the platform's consent; the bin only shrinks to one after
        // RESULT_OK arrives.
        systemAgrees();
        waitFor(() -> holders(bin).size() == 1);
        // Photos (in the background now) pages from the media index, which has it again.
        waitFor(() -> MediaManager.instance.repository.imageList.size() == 3);
        // The filter skips names starting with a dot, so binned copies with hidden names are not
        // counted. The expected 3 is the two pictures never deleted plus the restored one.
        assertEquals(3, new File(folder.getRoot(), "Camera").list((d, n) -> !n.startsWith(".")).length);

        // Delete the other forever: its file is gone.
        holders(bin).get(0).image.performLongClick();
        idle();
        bin.requireView().findViewById(R.id.select_delete_layout).performClick();
        idle();
        systemAgrees();
        waitFor(() -> holders(bin).isEmpty());
        // This listing includes hidden names. Three files with no ".trashed" prefix means the
        // deleted-forever picture's binned copy is gone, not just hidden.
        File[] left = new File(folder.getRoot(), "Camera").listFiles();
        assertEquals(3, left.length);
        for (File f : left) assertFalse(f.getName(), f.getName().startsWith(".trashed"));
    }

    /** J19: the viewer opened from the recycle bin puts its picture back with the bottom bar's Recover. */
    @Test
    public void recoverInTheBinsViewerPutsThePictureBack() throws Exception {
        // Only one picture is binned, so restoring it empties the bin and leaves the viewer with
        // nothing to show.
        RecycleBinFragment bin = deleteAndOpenBin(1);
        holders(bin).get(0).image.performClick();
        // Robolectric records the intent the click started without launching it, so the viewer is
        // built by hand from that intent.
        org.robolectric.android.controller.ActivityController<GalleryDetailActivity> viewer = Robolectric.buildActivity(GalleryDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        GalleryDetailActivity detail = viewer.get();
        BaseGalleryDetailFragment shown = (BaseGalleryDetailFragment) detail.getDetailFragment();
        waitFor(() -> shown.getCurrentDetailFragment() != null);
        assertEquals(View.VISIBLE, shown.bottomControlBar.recoverLayout.getVisibility());
        shown.bottomControlBar.recoverLayout.performClick();
        idle();
        // The consent request comes from the viewer activity, not from home, so its own shadow and
        // result registry are used.
        systemAgrees(detail);
        waitFor(() -> MediaManager.instance.repository.imageList.size() == 4);
        assertEquals(4, new File(folder.getRoot(), "Camera").list((d, n) -> !n.startsWith(".")).length);
        waitFor(() -> holders(bin).isEmpty());
        // The bin's reloaded list reaches its open viewer, which drops the picture and, as it was the only one, closes.
        waitFor(detail::isFinishing);
        // Takes the viewer through the rest of its lifecycle once it has finished.
        viewer.pause().stop().destroy();
    }

    /** Photos: selects the first count pictures and deletes them (to the recycle bin); Albums page: opens the bin, which lists them. */
    private RecycleBinFragment deleteAndOpenBin(int count) throws Exception {
        PhotosFragment photos = waitForFragment(home, PhotosFragment.class);
        waitFor(() -> holders(photos).size() == 4);
        // The long press selects the first picture and enters select mode; after that, plain taps
        // add pictures. For count 2, picture 0 is long-pressed and picture 1 is tapped.
        holders(photos).get(0).image.performLongClick();
        for (int i = 1; i < count; i++) holders(photos).get(i).image.performClick();
        idle();
        assertEquals(count, photos.selectedItems.size());
        photos.requireView().findViewById(R.id.select_delete_layout).performClick();
        idle();
        // The app's own confirm dialog comes first; only after it is the platform asked for
        // consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        systemAgrees();
        waitFor(() -> holders(photos).size() == 4 - count);

        // Albums page: the recycle bin lists them.
        home.findViewById(R.id.home_nav_item_3).performClick();
        AlbumHomeFragment albums = home.homeFragment.albumFragment;
        // Waits until the Albums page's view exists and lists the type-4 entry, whose click opens
        // the RecycleBinFragment awaited below.
        waitFor(() -> albums.getView() != null && albumOfType(albums, 4) != null);
        albumOfType(albums, 4).itemView.performClick();
        RecycleBinFragment bin = waitForFragment(home, RecycleBinFragment.class);
        waitFor(() -> holders(bin).size() == count);
        return bin;
    }

    /** The system's confirmation: the user agrees, the platform does its part, the app gets RESULT_OK. */
    private void systemAgrees() throws InterruptedException {
        // Deleting and recovering from the bin page are both requested by the home activity.
        systemAgrees(home);
    }

    private void systemAgrees(androidx.activity.ComponentActivity activity) throws InterruptedException {
        // Read at once with no waiting, so the caller must already have idled the looper far
        // enough for the request to be made; the assertion fails otherwise.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);
        // The stub carries out the platform's side of the request first; only then is RESULT_OK,
        // with an empty intent, delivered to the launcher registered under the request's code.
        media.confirm();
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        idle();
    }
}
