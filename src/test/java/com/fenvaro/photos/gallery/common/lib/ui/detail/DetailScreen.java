/*
 * Shared fixture for the detail-viewer tests, not a test itself. The constructor clears the media,
 * settings and slideshow singletons; image() writes real pictures under root with staggered
 * modification times; load() registers the media stub over root, waits for the repository and
 * copies its image or video list; open() hands a list and position to GalleryDetailActivity the
 * way the grid does and waits for the current page. The remaining helpers work the viewer's "more"
 * popup, answer its album picker and confirm MediaStore requests by delivering results through the
 * activity's result registry. repository, activity and controller stay null until load() and
 * open() have run, so open() and the helpers that use activity must follow them.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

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
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;

import app.album.picker.AlbumPickerFragment;
import app.album4.LiveDataHolder;
import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.autoplay.SlideShowSettings;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.media.geo.MediaRepository;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import gallery.ai.photoeditor.R;
import app.settings2.SettingsStore;
import stand.media.MediaProviderStub;

/** The detail tests' media folder and the grid's way of opening GalleryDetailActivity. */
public final class DetailScreen {
    public final Application app = RuntimeEnvironment.getApplication();
    public final File root;
    public MediaRepository repository;
    public GalleryDetailActivity activity;
    public ActivityController<GalleryDetailActivity> controller;

    public DetailScreen() throws Exception {
        this(Files.createTempDirectory("media").toFile());
    }

    /** The media folder at root (the external storage root, where moves and copies may write). */
    public DetailScreen(File root) {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        SlideShowSettings.instance = null;
        // Called right after the singletons are cleared, so the settings cache is created for this
        // test's application.
        SettingsStore.helper.getCacheInstance(app);
        this.root = root;
    }

    /** A small real picture; files written later are newer, so the last one leads the timeline. */
    public File image(String path) throws Exception {
        return image(path, 40, 30);
    }

    /** The same with the given size in pixels. */
    public File image(String path, int width, int height) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // root.list() counts only root's direct entries, folders included. For example, a file
        // written straight into root when root then holds 2 entries gets now − 60 min + 2 × 1 min
        // = now − 58 min.
        file.setLastModified(System.currentTimeMillis() - 3_600_000L + root.list().length * 60_000L);
        return file;
    }

    /** Loads the folder through the app's media index, as the grids get their lists. */
    public List<MediaItem> load(boolean videos) throws Exception {
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        repository = MediaManager.getInstance(app).repository;
        // Loading is asynchronous; the list is read only once isBackground reports true.
        waitFor(repository::isBackground);
        // A copy, so later changes to the repository's list do not show up in what the test holds.
        return new ArrayList<>(videos ? repository.videoList : repository.imageList);
    }

    /** As BaseControlMediaFragment.onItemClick: the list and position in LiveDataHolder, the item in the extras. */
    public BaseGalleryDetailFragment open(List<MediaItem> items, int position) throws Exception {
        // The list and position are set before the activity is built, so they are in place when
        // setup() creates it.
        LiveDataHolder.detailItems.setValue(items);
        LiveDataHolder.detailPosition.setValue(position);
        Intent intent = new Intent(app, GalleryDetailActivity.class);
        intent.putExtra("args-items", items.get(position));
        intent.putExtra("args-from-fragment", "PhotosFragment");
        controller = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup();
        activity = controller.get();
        BaseGalleryDetailFragment fragment = (BaseGalleryDetailFragment) activity.getDetailFragment();
        // Waits until the detail pager has a current page, so callers can act on it straight away.
        waitFor(() -> fragment.getCurrentDetailFragment() != null);
        return fragment;
    }

    /** Taps the bottom bar's "more" and then the popup menu's entry with the given id. */
    public void clickMoreMenu(BaseGalleryDetailFragment fragment, int itemId) {
        clickMoreMenu(fragment.bottomControlBar.mMoreLayout, itemId);
    }

    /** Taps the given "more" button and then the popup menu's entry with the given id. */
    public static void clickMoreMenu(View more, int itemId) {
        more.performClick();
        idle(100);
        // The popup's content is searched for its first ListView; the menu entries are its
        // adapter's items.
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                // Builds a fresh row view for the entry and clicks it as the list would.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle(100);
                return;
            }
        }
        // Reached only when no adapter item has the id.
        throw new AssertionError("no menu entry " + itemId);
    }

    /** The album picker the viewer started answers with the album of this name (a tap on its card). */
    public void pickAlbum(String name) throws Exception {
        // Consumes the picker start the viewer recorded and builds the picker from the same
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, started.intent).setup().get();
        AlbumPickerFragment fragment = (AlbumPickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView albums = fragment.requireView().findViewById(R.id.album_list);
        // Waits until the album list has laid out more than one card.
        waitFor(() -> albums.getChildCount() > 1);
        // Every card whose album name matches is tapped, and null albums are skipped.
        for (int i = 0; i < fragment.mAlbumAdapter.getItemCount(); i++) {
            AlbumItem album = fragment.mAlbumAdapter.getAlbum(i);
            if (album != null && name.equals(album.albumName)) {
                albums.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Delivers the picker's result under the viewer's request code, as if the picker had
        // returned to it.
        activity.getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(100);
    }

    /** The system's confirmation screen for the last MediaStore request (write access, trash) answers OK. */
    public void grantRequest() {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Answers the last IntentSender request with OK and an empty intent.
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        idle(100);
    }

    /**
     * Depth-first search for the first ListView under the view; null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle(long millis) {
        // Advances the main looper's simulated clock by the given milliseconds, running tasks as
        // they fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeps 20 ms between checks for up to 10 real seconds, advancing the simulated clock 100
        // ms each round; fails with "timed out" when time runs out.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(100);
        }
    }
}
