/*
 * Exercises album management on the home activity's Albums page: creating an album through the
 * picker activity, then renaming, pinning, unpinning and deleting, plus a copy that must reach the
 * media lists by itself. setUp resets the singletons, points the feature-flag root at external
 * Pictures, writes one Camera photo and four Trips photos, registers the provider stub over
 * external storage, and waits until exactly Camera and Trips are listed. System confirmation
 * screens are simulated by waiting for a new intent-sender request and dispatching RESULT_OK for
 * its request code. Folder order is read from the adapter, and cards are scrolled into view before
 * they are tapped.
 */
package app.gallery.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.album.picker.AlbumPickerFragment;
import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.gallery3.MediaViewHolder;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

/** J17: create, rename, pin, unpin and delete albums from Home's Albums page, through its menus and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AlbumManageTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both the written files and the provider stub use this directory, so DCIM/Camera and
     * Pictures/Trips are the same files the app indexes.
     */
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Built in setUp and shared by every helper, which read its fragments, menus and recorded
     * requests.
     */
    private HomeActivity activity;
    private AlbumHomeFragment albums;
    private RecyclerView list;
    /**
     * The last request already answered, compared by reference, so each wait ends only on a
     * request issued afterwards; it is null at first, so any request ends the first wait.
     */
    private ShadowActivity.IntentSenderRequest answered;
    /**
     * The four Trips photos, reused to check that each one moved on rename.
     */
    private static final List<String> TRIPS = List.of("b.png", "c.png", "d.png", "e.png");

    @Before
    public void setUp() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric puts the public Pictures folder outside its external storage root; a device has it inside.
        config.FeatureFlags.rootDir = new File(root, "Pictures").getPath();
        // Camera's photo is dated one day back and the Trips photos three days back, so newest
        // first gives Camera, then Trips.
        image("DCIM/Camera/a.png", System.currentTimeMillis() - DAY);
        for (String name : TRIPS) {
            image("Pictures/Trips/" + name, System.currentTimeMillis() - 3 * DAY);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_nav_item_3).performClick();
        albums = activity.homeFragment.albumFragment;
        waitFor(() -> albums.getView() != null);
        list = albums.requireView().findViewById(R.id.album_list);
        // Waiting for exactly these two folders ensures the index is loaded before a test starts
        // changing it.
        waitForFolders(List.of("Camera", "Trips"));
    }

    @Test
    public void createRenamePinUnpinDeleteAlbums() throws Exception {
        // Create: the toolbar's create album asks the name, the picker copies the chosen photo into it.
        activity.homeFragment.toolbar.getMenu().performIdentifierAction(R.id.cgallery_action_create_album, 0);
        enterName("Party");
        // Confirming the name launches the picker for a result; the test runs that picker itself
        // with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        pickFirstPhoto(started.intent);
        // The copy lands under Pictures because rootDir points there.
        waitFor(() -> new File(root, "Pictures/Party/a.png").exists());
        // The picker's result is delivered only after the file exists, as an empty OK intent for
        // the recorded request code.
        activity.getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> folders().size() == 3 && folders().containsAll(List.of("Party", "Camera", "Trips")));
        // The order after creation, the base for the rename, pin and unpin expectations below.
        List<String> order = folders();

        // Rename Trips: after the system grants write access, all four of its photos move into the new folder.
        select("Trips");
        albums.requireView().findViewById(R.id.select_rename_layout).performClick();
        enterName("Holiday");
        systemAnswersOk();
        waitFor(() -> TRIPS.stream().allMatch(name -> new File(root, "Pictures/Holiday/" + name).exists()
                && !new File(root, "Pictures/Trips/" + name).exists()));
        List<String> renamed = new ArrayList<>(order);
        // A rename keeps the album's slot: Holiday takes the index Trips had.
        renamed.set(order.indexOf("Trips"), "Holiday");
        waitForFolders(renamed);
        // An image count of 4 shows that every moved file was indexed again under the new folder.
        waitFor(() -> album("Holiday").imageCount.get() == 4);

        // Pin puts the album first, the latest pinned ahead of earlier ones; unpin takes it back to its place.
        toggleTop("Holiday", R.string.select_album_pin);
        List<String> pinned = new ArrayList<>(renamed);
        pinned.remove("Holiday");
        // Pinning moves Holiday to index 0 and leaves the others in their order.
        pinned.add(0, "Holiday");
        waitForFolders(pinned);
        toggleTop("Party", R.string.select_album_pin);
        pinned.remove("Party");
        // Party, pinned later, goes ahead of Holiday: Party, Holiday, then the rest.
        pinned.add(0, "Party");
        waitForFolders(pinned);
        toggleTop("Holiday", R.string.select_album_unpin);
        // Unpinning Holiday returns it to its slot in the renamed order, while Party stays pinned
        // first.
        List<String> unpinned = new ArrayList<>(renamed);
        unpinned.remove("Party");
        unpinned.add(0, "Party");
        waitForFolders(unpinned);

        // Delete Party after confirmation: the system moves its photo to the trash; the album leaves the list.
        select("Party");
        albums.requireView().findViewById(R.id.select_delete_layout).performClick();
        // Lets the confirmation dialog show before it is read.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The system trashes what the request names: the new album's photo.
        waitFor(() -> shadowOf(activity).getLastIntentSenderRequest() != answered);
        // Unwraps the intent sender to the intent the app built; clip_data lists the uris to trash
        // and content_values holds the values to apply.
        Intent request = shadowOf(((RoboIntentSender) shadowOf(activity).getLastIntentSenderRequest().intentSender).getPendingIntent()).getSavedIntent();
        ClipData uris = request.getParcelableExtra("clip_data", ClipData.class);
        // One uri, because the new album holds only the copied photo.
        assertEquals(1, uris.getItemCount());
        // The test plays the system's part by applying the request's values to that uri through
        // the content resolver.
        app.getContentResolver().update(uris.getItemAt(0).getUri(), request.getParcelableExtra("content_values", ContentValues.class), null, null);
        // Trashing the album's copy leaves the Camera original in place.
        assertTrue(new File(root, "DCIM/Camera/a.png").exists());
        systemAnswersOk();
        // With Party gone and Holiday unpinned, the expected order is the renamed order again.
        renamed.remove("Party");
        waitForFolders(renamed);
    }

    /** J18: creating an album with Copy hands the copy back to the media lists, as a move does, without the provider's reload. */
    @Test
    public void anAlbumCreatedWithCopyJoinsTheListsWithoutTheReload() throws Exception {
        activity.homeFragment.toolbar.getMenu().performIdentifierAction(R.id.cgallery_action_create_album, 0);
        enterName("Party");
        // Same creation flow as above, but the picker's result is never dispatched to the
        // activity.
        pickFirstPhoto(shadowOf(activity).getNextStartedActivityForResult().intent);
        File copy = new File(root, "Pictures/Party/a.png");
        // The main clock stands still, so the provider's change (taken up a second later) reloads nothing.
        for (long end = System.currentTimeMillis() + 10_000; !listed(copy); Thread.sleep(20)) {
            assertTrue("no " + copy + " in the lists", System.currentTimeMillis() < end);
            // idle runs only tasks already due, unlike idleFor, so the main clock stays fixed
            // while the loop polls up to 10 s of real time.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A copy, not a move: the original stays in Camera.
        assertTrue(new File(root, "DCIM/Camera/a.png").exists());
    }

    private boolean listed(File file) {
        // Searches a copy of the repository's image list for an item with this path filed under
        // the Party bucket.
        for (Object item : new ArrayList<>(MediaManager.getInstance(app).repository.imageList)) {
            MediaItem media = (MediaItem) item;
            if (file.getPath().equals(media.filePath) && "Party".equals(media.bucketDisplayName)) return true;
        }
        return false;
    }

    /** Selects the album and taps the bar's pin toggle, which reads label (pin or unpin) for it. */
    private void toggleTop(String title, int label) throws Exception {
        select(title);
        TextView toggle = albums.requireView().findViewById(R.id.select_mark_top_view);
        // Checking the label first confirms the album's current pin state before the tap toggles
        // it.
        assertEquals(app.getString(label), toggle.getText().toString());
        albums.requireView().findViewById(R.id.select_mark_top_layout).performClick();
    }

    /** Long press on the album's card: select mode with that album. */
    private void select(String title) throws Exception {
        // The card may not be bound yet; card scrolls to it and idles on each attempt.
        waitFor(() -> card(title) != null);
        card(title).performLongClick();
        // Lets select mode and its action bar appear before they are used.
        idle();
    }

    private void enterName(String name) {
        idle();
        // The latest dialog is taken to be the name prompt just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_edit)).setText(name);
        dialog.findViewById(R.id.dialog_input_confirm).performClick();
        idle();
    }

    /** The system's confirmation screen (write access, trash) answers OK. */
    private void systemAnswersOk() throws Exception {
        waitFor(() -> shadowOf(activity).getLastIntentSenderRequest() != answered);
        answered = shadowOf(activity).getLastIntentSenderRequest();
        // Answers with an empty OK intent under the request code the app registered.
        activity.getActivityResultRegistry().dispatchResult(answered.requestCode, Activity.RESULT_OK, new Intent());
    }

    private void pickFirstPhoto(Intent intent) throws Exception {
        // Built from the intent the home activity started, so the picker runs with that request's
        // extras.
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, intent).setup().get();
        AlbumPickerFragment fragment = (AlbumPickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView pickerAlbums = fragment.requireView().findViewById(R.id.album_list);
        waitFor(() -> pickerAlbums.getChildCount() > 0);
        // Opening the first album fills the grid of a child fragment.
        pickerAlbums.getChildAt(0).performClick();
        MediaViewHolder[] cell = new MediaViewHolder[1];
        // A one-element array lets the lambda hand back the holder it found.
        waitFor(() -> (cell[0] = photo(fragment)) != null);
        cell[0].image.performClick();
        idle();
        fragment.requireView().findViewById(R.id.cgallery_multi_picker_ok).performClick();
        idle();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Taps the first choice; both tests then find the Camera original still present, so this
        // choice copies.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
    }

    private static MediaViewHolder photo(AlbumPickerFragment picker) {
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            // Fragments without a view are skipped; the first RecyclerView in each view is taken
            // as its grid.
            RecyclerView grid = f.getView() == null ? null : grid(f.getView());
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                RecyclerView.ViewHolder h = grid.getChildViewHolder(grid.getChildAt(i));
                // Returns the first photo cell found, or null so that waitFor tries again.
                if (h instanceof MediaViewHolder) return (MediaViewHolder) h;
            }
        }
        return null;
    }

    private static RecyclerView grid(View v) {
        // Depth-first search that can match the view itself and returns the first RecyclerView
        // found.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The folder albums' titles in list order (the adapter's rows: the list is longer than the screen). */
    private List<String> folders() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            AlbumItem album = albums.getAdapter().getAlbum(i);
            // Null rows and rows that are not editable are skipped, which leaves the folder
            // albums.
            if (album != null && album.editable) out.add(album.getDisplayName(app));
        }
        return out;
    }

    private AlbumItem album(String title) {
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            AlbumItem album = albums.getAdapter().getAlbum(i);
            // Matched the same way as in folders; null when no folder has this title.
            if (album != null && album.editable && title.equals(album.getDisplayName(app))) return album;
        }
        return null;
    }

    /** The card of the album with this title, scrolled into view. */
    private View card(String title) {
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            AlbumItem album = albums.getAdapter().getAlbum(i);
            if (album != null && album.editable && title.equals(album.getDisplayName(app))) {
                // Scrolling first and running the looper lets the row be laid out, so its holder
                // can be found.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Null when the row is still not bound; callers poll for that.
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Collects visible texts depth-first, a parent's before its children's.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private void image(String path, long modified) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every test image is a 4x4 PNG, so each file has real content to index.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream closes, so the write does not overwrite the date.
        file.setLastModified(modified);
    }

    private static void idle() {
        // Advances the main clock by half a second so that posted dialogs and menus appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void waitForFolders(List<String> expected) throws InterruptedException {
        // The whole ordered list must match, so both order and membership are checked; failures
        // show the current list against the expected one.
        for (long end = System.currentTimeMillis() + 10_000; !folders().equals(expected); Thread.sleep(20)) {
            assertTrue("albums " + folders() + ", expected " + expected, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s of wall time, advancing the main looper 100 ms per
        // pass.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
