/*
 * Robolectric tests drive selection on the home screen's photo grid. Before each test, singletons
 * are reset, two small PNGs are written under a temporary Camera folder, a provider over that
 * folder is registered for the "media" authority, and read-media permissions are granted. Each
 * test builds HomeActivity and polls with waitFor until PhotosFragment and its cells exist. It
 * then long-presses or taps cells, or clicks rows on the bottom select bar, and checks
 * selectedItems, bar visibility, started intents and the repository's image list. The main looper
 * only runs when idle, touch or waitFor runs it, so each asynchronous step must be waited on
 * before asserting.
 */
package app.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.album.AlbumHomeFragment;
import app.gallery3.MediaViewHolder;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import gallery.ai.photoeditor.R;
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;
import stand.media.MediaProviderStub;

/**
 * Robolectric runs the Android framework classes on the JVM, so activities, views and the main
 * looper work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosSelectTest {
    /**
     * The Robolectric application, used for the provider registration, permission grants and the
     * package manager shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Two pictures in Camera, served by the media stand-in, with the media permissions granted. */
    @Before
    public void twoPictures() throws Exception {
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        // Cleared before the provider is registered, so the next MediaManager is built against
        // this test's application and media folder.
        MediaRepositoryHolder.instance = null;
        // A new temporary folder per test keeps other tests' files out of the scan; both pictures
        // go in one folder named Camera.
        File root = Files.createTempDirectory("media").toFile();
        image(root, "Camera/a.png");
        image(root, "Camera/b.png");
        // Content queries for the "media" authority now reach the files under root; this must
        // happen before the activity is built and starts loading.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        // Both image and video read permissions are granted, so permission checks pass when the
        // activity loads media.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void longPressSelectsAndBottomBarFavourites() throws Exception {

        // setup() takes the activity through create, start and resume before the test touches it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-slot array lets the lambda store the fragment it finds, because a local captured
        // by a lambda must be effectively final.
        PhotosFragment[] photos = new PhotosFragment[1];
        // Waits for the fragment, its view and a first bound cell; holder returns null until the
        // RecyclerView has laid out a MediaViewHolder.
        waitFor(() -> (photos[0] = find(home.getSupportFragmentManager(), PhotosFragment.class)) != null
                && photos[0].getView() != null && holder(photos[0]) != null);
        // The Albums page has been open (no favourites album yet) before the favourite is made.
        home.findViewById(R.id.home_nav_item_3).performClick();
        AlbumHomeFragment albums = home.homeFragment.albumFragment;
        // Waits for a non-empty album list, so the hasFavourites check below runs against loaded
        // data, not an empty adapter.
        waitFor(() -> albums.getView() != null && albums.getAdapter().getItemCount() > 0);
        assertFalse(hasFavourites(albums));
        // Returns to the photos tab; idle runs the switch before the cell is touched.
        home.findViewById(R.id.home_nav_item_1).performClick();
        idle();
        MediaViewHolder first = holder(photos[0]);
        // The long press puts the grid in select mode with this one item, which shows the bottom
        // bar.
        first.image.performLongClick();
        idle();
        SelectBottomControlBar bar = photos[0].getView().findViewById(R.id.bottom_select_control_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1, photos[0].selectedItems.size());

        // Kept so the repository check can match it by mediaId, because the repository's list
        // holds its own item objects.
        MediaItem item = photos[0].selectedItems.get(0);
        bar.findViewById(R.id.select_favorite_layout).performClick();
        // The job ends the select mode when it is done; the item is then a favourite in the index.
        waitFor(() -> bar.getVisibility() == View.GONE);
        // Polls the repository's image list for an entry with the same mediaId and isFavorite set.
        waitFor(() -> MediaManager.instance.repository.imageList.stream().anyMatch(m -> m.mediaId == item.mediaId && m.isFavorite));
        // Its badge and the favourites album show without another reload.
        waitFor(() -> badges(photos[0]) == 1 && hasFavourites(albums));

        // Selected again, the star is lit; a tap undoes the favourite and the badge goes.
        holder(photos[0]).image.performLongClick();
        idle();
        // The favourite row's view is selected when the chosen item is already a favourite.
        assertTrue(bar.mFavoriteView.isSelected());
        bar.findViewById(R.id.select_favorite_layout).performClick();
        // The second click reverses the first: the bar hides again and no cell shows the icon.
        waitFor(() -> bar.getVisibility() == View.GONE && badges(photos[0]) == 0);
    }

    /**
     * Counts bound cells whose favoriteIcon is VISIBLE. Only children attached to the list are
     * counted, so with two pictures the result is 0, 1 or 2.
     */
    private static long badges(PhotosFragment photos) {
        return holders(photos).stream().filter(h -> h.favoriteIcon.getVisibility() == View.VISIBLE).count();
    }

    /**
     * Scans every adapter position and skips a null album. It returns true at the first album
     * whose albumType is 3, and false if none is found, including on an empty list.
     */
    private static boolean hasFavourites(AlbumHomeFragment albums) {
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            AlbumItem album = albums.getAdapter().getAlbum(i);
            if (album != null && album.albumType == 3) return true;
        }
        return false;
    }

    @Test
    public void twoSelectedShareInOneIntentAndCollageOpensTheCollageApp() throws Exception {
        // A PackageInfo holding only the package name is enough for the shadow package manager to
        // report that package as installed.
        PackageInfo collage = new PackageInfo();
        collage.packageName = "collage.photocollage.editor.collagemaker";
        shadowOf(app.getPackageManager()).installPackage(collage);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PhotosFragment[] photos = new PhotosFragment[1];
        // Both cells must report loaded, because selectBoth addresses the cells by index 0 and 1.
        waitFor(() -> (photos[0] = find(home.getSupportFragmentManager(), PhotosFragment.class)) != null
                && photos[0].getView() != null && holders(photos[0]).stream().filter(h -> h.loaded).count() == 2);
        View bar = photos[0].getView().findViewById(R.id.bottom_select_control_bar);
        selectBoth(photos[0]);
        bar.findViewById(R.id.select_share_layout).performClick();
        // getNextStartedActivity pops the recorded intent queue; the chooser carries the real send
        // intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Both selected pictures travel as URIs in one EXTRA_STREAM list, not as two intents.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // An empty queue proves the share started exactly one activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // The selection stays; the collage row asks first, and its OK hands both pictures to the
        // installed collage app (not the video editor).
        assertTrue(bar.findViewById(R.id.select_collage_layout).isEnabled());
        bar.findViewById(R.id.select_collage_layout).performClick();
        // The click shows a dialog first; idle lets it appear before getLatestDialog reads it.
        idle();
        // The OK button of that dialog sends the intent that is checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_ok).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("com.fenvaro.photocollage.action.photo_collage", open.getAction());
        // Both pictures are passed in the "key_editor_uri" list extra.
        assertEquals(2, open.getParcelableArrayListExtra("key_editor_uri").size());
    }

    /** A long press held still, then a tap on another picture: both are selected (the finger-up ends the drag). */
    @Test
    public void stillLongPressThenTapSelectsTwo() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PhotosFragment[] photos = new PhotosFragment[1];
        waitFor(() -> (photos[0] = find(home.getSupportFragmentManager(), PhotosFragment.class)) != null
                && photos[0].getView() != null && holders(photos[0]).stream().filter(h -> h.loaded).count() == 2);
        RecyclerView list = find(photos[0].getView(), RecyclerView.class);

        // The hold is 200 ms longer than the system long-press timeout, so the press fires while
        // the finger stays still.
        touch(list, holders(photos[0]).get(0), android.view.ViewConfiguration.getLongPressTimeout() + 200);
        assertEquals(1, photos[0].selectedItems.size());
        // Selection rebinds the cells, so the second touch waits until both have loaded again.
        waitFor(() -> holders(photos[0]).stream().filter(h -> h.loaded).count() == 2);
        // 50 ms is well under the long-press timeout, so this is a plain tap; it adds the picture
        // because select mode is already on.
        touch(list, holders(photos[0]).get(1), 50);
        assertEquals(2, photos[0].selectedItems.size());
    }

    /** A finger put down on the cell and lifted after holdMillis, without moving. */
    private static void touch(RecyclerView list, MediaViewHolder cell, long holdMillis) {
        // Cell centre in the list's coordinates: getLeft and getTop are relative to the parent
        // RecyclerView, which receives the events directly.
        float x = cell.itemView.getLeft() + cell.itemView.getWidth() / 2f;
        float y = cell.itemView.getTop() + cell.itemView.getHeight() / 2f;
        // Both events share this downTime, which marks them as one gesture.
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the main looper's clock forward, so the long-press callback posted on the
        // down event can fire during the hold.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMillis));
        // The up event uses the clock after the hold, so the gesture lasts holdMillis.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs any work the up event posted before the caller asserts.
        idle();
    }

    private static void selectBoth(PhotosFragment photos) throws InterruptedException {
        holders(photos).get(0).image.performLongClick();
        // The selection rebinds the cells: tap the second once it has loaded again.
        waitFor(() -> holders(photos).stream().filter(h -> h.loaded).count() == 2);
        // A plain click on the second cell adds it to the selection that the long press started.
        holders(photos).get(1).image.performClick();
        idle();
        // Asserted here, so every caller starts from exactly two selected items.
        assertEquals(2, photos.selectedItems.size());
    }

    /**
     * Collects the MediaViewHolders of the list's attached children in child order. The result is
     * empty when the view or its RecyclerView is missing, and cells that are not laid out never
     * appear.
     */
    static List<MediaViewHolder> holders(Fragment f) {
        List<MediaViewHolder> cells = new ArrayList<>();
        RecyclerView list = find(f.getView(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof MediaViewHolder) cells.add((MediaViewHolder) h);
        }
        return cells;
    }

    /**
     * Returns the first MediaViewHolder among the attached children, or null while the list is
     * missing or empty; waitFor reads null as not ready yet.
     */
    static MediaViewHolder holder(Fragment f) {
        RecyclerView list = find(f.getView(), RecyclerView.class);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof MediaViewHolder) return (MediaViewHolder) h;
        }
        return null;
    }

    /**
     * Depth-first search that returns v itself when it matches, otherwise the first match among
     * its descendants in child order. It returns null for a null view or when nothing matches.
     */
    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> type) {
        if (v == null) return null;
        if (type.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Searches each fragment and then its child fragment manager, depth first, and returns the
     * first fragment of the type, or null.
     */
    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T t = find(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Writes a 4×4 ARGB PNG at the path under root, creating its parent folders first.
     */
    static void image(File root, String path) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() {
        // Runs every task due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks done before each pass, so a condition that is already true returns at once.
        // Otherwise it runs the main looper, sleeps 20 ms so background threads can progress, and
        // fails with "timed out" after 10 s of wall-clock time.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
