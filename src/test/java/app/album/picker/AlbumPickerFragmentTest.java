/*
 * Drives the album picker under Robolectric through three flows: creating a named album and
 * copying a picked photo into it, copying a selected picture from the Photos select bar into the
 * Camera album, and moving two selected pictures there. Each test clears the MediaManager and
 * MediaRepositoryHolder singletons, writes small PNGs under external storage, and registers
 * MediaProviderStub as the "media" provider with the storage grants before any screen starts, so
 * the media load sees those files. Screens move on only as the main looper is drained: idle() runs
 * what is due now, and waitFor polls a condition while draining. The picker's answer reaches Home
 * by dispatching the picker's result intent into Home's result registry.
 */
package app.album.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.child.PhotosFragment;
import app.gallery3.MediaViewHolder;
import app.media4.AlbumItem;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class AlbumPickerFragmentTest {
    /**
     * The application Robolectric sets up for the running test; the provider, the grants and the
     * singletons below all hang off it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Create album: the new album's name goes to the picker, which copies the chosen photo into it. */
    @Test
    public void copiesPickedPhotoIntoNewAlbum() throws Exception {
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        // Both singletons are cleared so getInstance below builds them again over this test's
        // provider and files.
        MediaRepositoryHolder.instance = null;
        // Under scoped storage only DCIM and Pictures folders of the shared storage can take albums.
        File root = android.os.Environment.getExternalStorageDirectory();
        // The photo sits in DCIM/Camera, so the album copy made later is a second file and the
        // original can be checked apart from it.
        File photo = image(root, "DCIM/Camera/a.png");
        // Robolectric puts the public Pictures folder outside its external storage root; a device has it inside.
        config.FeatureFlags.rootDir = new File(root, "Pictures").getPath();
        // Under the authority "media", MediaStore queries made by the app resolve to
        // MediaProviderStub built over root; it must be in place before MediaManager.getInstance
        // loads.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MediaManager.getInstance(app);
        // The picker is opened only after MediaManager's first load has finished, so its album
        // list is filled from the files above.
        waitFor(() -> !MediaManager.instance.isDataPending());

        // The picker reads the new album's name, Trip, and a media type of 1 from these extras.
        Intent intent = new Intent(app, GalleryPickerActivity.class).putExtra("key-album-name", "Trip").putExtra("args-media-type", 1);
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, intent).setup().get();
        // The cast expects the AlbumPickerFragment to be the first fragment of the picker's
        // manager.
        AlbumPickerFragment fragment = (AlbumPickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView albums = fragment.getView().findViewById(gallery.ai.photoeditor.R.id.album_list);
        // Album cards bind only after the load, hence the wait before tapping the first card.
        waitFor(() -> albums.getChildCount() > 0);
        albums.getChildAt(0).performClick();
        MediaViewHolder[] cell = new MediaViewHolder[1];
        // The tapped album's grid lives in a child fragment; the one-slot array lets the lambda
        // hand out the first cell holder() finds.
        waitFor(() -> (cell[0] = holder(fragment.getChildFragmentManager())) != null);
        cell[0].image.performClick();
        idle();
        assertEquals(1, fragment.selectedItems.size());

        // OK opens an AlertDialog whose list is read back through ShadowDialog; the test taps the
        // entry at position 0 and then expects a copy.
        fragment.getView().findViewById(gallery.ai.photoeditor.R.id.cgallery_multi_picker_ok).performClick();
        idle();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // rootDir is root/Pictures, so the copy is expected at root/Pictures/Trip/a.png.
        File copy = new File(config.FeatureFlags.rootDir, "Trip/a.png");
        waitFor(copy::exists);
        // The copy is a new MediaStore row; the original stays.
        try (android.database.Cursor rows = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "relative_path LIKE ?", new String[]{"Pictures/Trip%"}, null)) {
            assertEquals(1, rows.getCount());
        }
        assertTrue(photo.exists());
    }

    /** Copy to album from Photos' select bar: the picked Camera album takes the copy in its own folder, DCIM/Camera. */
    @Test
    public void copiesIntoThePickedAlbumsOwnFolder() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        File root = android.os.Environment.getExternalStorageDirectory();
        // Dating a.png back by 86,400,000 ms, one day, makes b.png the newest picture, so it is
        // the first cell of the timeline.
        image(root, "DCIM/Camera/a.png").setLastModified(System.currentTimeMillis() - 86_400_000L);
        File trip = image(root, "Pictures/Trips/b.png");
        HomeActivity home = home(root);
        PhotosFragment photos = home.homeFragment.photosFragment;
        MediaViewHolder[] cell = new MediaViewHolder[1];
        // The timeline is ready once Photos has a view and its grid has a first cell.
        waitFor(() -> photos.getView() != null && (cell[0] = firstCell(photos.requireView())) != null);
        // The newest picture, Trips' b.png, leads the timeline; the select bar's more offers the copy.
        cell[0].image.performLongClick();
        idle();
        selectBarMore(photos, gallery.ai.photoeditor.R.id.cgallery_detail_action_copy2Album);
        pickCamera(home);
        // The Camera album's folder is DCIM/Camera, so the copy must land there and no
        // Pictures/Camera folder may appear from rootDir.
        waitFor(() -> new File(root, "DCIM/Camera/b.png").exists());
        assertFalse(new File(root, "Pictures/Camera").exists());
        assertTrue(trip.exists());
    }

    /** J18: Move to album from Photos' select bar: the two selected pictures go to the picked album, with the "Items moved: 2" toast. */
    @Test
    public void moveOfTwoFromTheSelectBarShowsItsToast() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        File root = android.os.Environment.getExternalStorageDirectory();
        image(root, "DCIM/Camera/a.png").setLastModified(System.currentTimeMillis() - 86_400_000L);
        image(root, "Pictures/Trips/b.png");
        image(root, "Pictures/Trips/c.png");
        HomeActivity home = home(root);
        PhotosFragment photos = home.homeFragment.photosFragment;
        // cells() counts only holders marked loaded, so this waits for all three pictures to be
        // shown.
        waitFor(() -> photos.getView() != null && cells(photos.requireView()).size() == 3);
        // The newest pictures, Trips' two, lead the timeline.
        cells(photos.requireView()).get(0).image.performLongClick();
        idle();
        // The long click starts selection; the grid must again show three loaded cells before the
        // second one is tapped.
        waitFor(() -> cells(photos.requireView()).size() == 3);
        cells(photos.requireView()).get(1).image.performClick();
        idle();
        assertEquals(2, photos.selectedItems.size());
        selectBarMore(photos, gallery.ai.photoeditor.R.id.cgallery_detail_action_move2Album);
        pickCamera(home);
        // The system's write-access request for the two pictures answers OK.
        ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        home.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> new File(root, "DCIM/Camera/b.png").exists() && new File(root, "DCIM/Camera/c.png").exists());
        // The toast is shown after the move finishes, so it is polled rather than checked once.
        waitFor(() -> "Items moved: 2".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Home over the pictures under root, served by the media stand-in, with the storage grants; albums by name go under Pictures. */
    private HomeActivity home(File root) {
        // Albums created by name go under root/Pictures.
        config.FeatureFlags.rootDir = new File(root, "Pictures").getPath();
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() runs the activity through create, start and resume, so its fragments exist when
        // this returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /** The select bar's More, then its item itemId. */
    private void selectBarMore(PhotosFragment photos, int itemId) {
        // More opens a popup window; findList digs the menu's ListView out of that popup's
        // content.
        photos.requireView().findViewById(gallery.ai.photoeditor.R.id.select_more_layout).performClick();
        idle();
        ListView menu = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        // Items are matched by MenuItem id, so the menu's order does not matter; a row view built
        // by the adapter is passed to the click.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, 0);
            }
        }
        idle();
    }

    /** The album picker that Home started answers with the Camera album (a tap on its card). */
    static void pickCamera(HomeActivity home) throws InterruptedException {
        // The next activity Home started for a result is the picker; building it from that same
        // intent keeps Home's extras.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, started.intent).setup().get();
        AlbumPickerFragment fragment = (AlbumPickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView albums = fragment.getView().findViewById(gallery.ai.photoeditor.R.id.album_list);
        // At least two album cards must be bound before the search for Camera.
        waitFor(() -> albums.getChildCount() > 1);
        for (int i = 0; i < fragment.mAlbumAdapter.getItemCount(); i++) {
            AlbumItem album = fragment.mAlbumAdapter.getAlbum(i);
            if (album != null && "Camera".equals(album.albumName)) {
                // The Camera card must be laid out, since findViewHolderForAdapterPosition returns
                // null for a position not on screen.
                albums.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The picker's result intent goes back to Home under the request code Home used, as it
        // would after the picker finished.
        home.getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The grid's loaded picture cells, in order. */
    static List<MediaViewHolder> cells(View v) {
        List<MediaViewHolder> cells = new ArrayList<>();
        RecyclerView list = find(v);
        // Only holders flagged loaded are collected, so a cell still waiting for its picture is
        // left out.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof MediaViewHolder && ((MediaViewHolder) h).loaded) cells.add((MediaViewHolder) h);
        }
        return cells;
    }

    /**
     * Unlike cells(), the first cell is returned whether or not its picture has loaded.
     */
    static MediaViewHolder firstCell(View v) {
        RecyclerView list = find(v);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof MediaViewHolder) return (MediaViewHolder) h;
        }
        return null;
    }

    /**
     * Depth-first: the view itself, then each child in order; the first ListView found wins.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * For each fragment with a view, the first RecyclerView in it is searched; the first
     * MediaViewHolder found is returned, null while no grid has cells yet.
     */
    static MediaViewHolder holder(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            RecyclerView list = f.getView() == null ? null : find(f.getView());
            if (list != null) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                    if (h instanceof MediaViewHolder) return (MediaViewHolder) h;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first in child order, the view itself counting; null when the tree has no
     * RecyclerView.
     */
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Writes a 4x4 ARGB PNG at root/path, making the parent folders first, and returns the file.
     */
    static File image(File root, String path) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round checks the condition, fails with "timed out" after 10 s, drains the main
        // looper and sleeps 20 ms so work on other threads can go on.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
