/*
 * Tests the home screen against a stub media store: the bottom navigation and how the toolbar menu
 * follows the page, the settings and search entry points, which page opens the album sort dialog,
 * the order back presses go through (leave select mode, then the rate dialog, then finish once
 * "APP_RATE" is true), and a tap on the current tab scrolling back to the top. Before each test,
 * cached singletons and statics are reset, two PNGs aged 2 and 9 days go into a Camera folder, the
 * "media" provider stub is registered over them and the media read permissions are granted. The
 * photo grid loads asynchronously, so the tests wait on its adapter count before acting.
 */
package com.fenvaro.app.gallery.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.dialog.SortDialog;
import app.album4.MediaRepositoryHolder;
import app.gallery.ui3.HomeFragment;
import app.gallery.ui3.SearchActivity;
import app.settings.SettingsActivity;
import app.settings2.SettingsStore;
import config.FeatureFlags;
import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private Application app;
    private File root;

    @Before
    public void media() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        PackageUtils.preferences = null;
        FeatureFlags.privateDir = null;
        FeatureFlags.recycleBinDir = null;
        root = Files.createTempDirectory("media").toFile();
        // Ages of 2 and 9 days put the pictures on different days, which yields the four grid
        // items waited for below: two day headers and two pictures.
        picture(new File(root, "Camera/a.png"), System.currentTimeMillis() - 2 * DAY);
        picture(new File(root, "Camera/b.png"), System.currentTimeMillis() - 9 * DAY);
        // Registered after the pictures are written; the scrolling test registers again after
        // adding its own files.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void bottomNavigationSwitchesPagesAndToolbarFollows() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = activity.homeFragment;
        ViewPager2 pager = activity.findViewById(R.id.cgallery_main_view_pager);
        RecyclerView photos = home.photosFragment.requireView().findViewById(R.id.media_item_recycler_view);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 4); // two day headers, two pictures
        assertEquals(0, pager.getCurrentItem());
        Menu menu = ((Toolbar) activity.findViewById(R.id.cgallery_main_toolbar)).getMenu();

        // Nav items 1 to 4 map to pager pages 0 to 3, so item 3 selects page 2.
        activity.findViewById(R.id.home_nav_item_3).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.albumFragment.isResumed());
        assertTrue(menu.findItem(R.id.cgallery_action_create_album).isVisible());

        activity.findViewById(R.id.home_nav_item_4).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.timeFragment.isResumed());
        // On the time page both sort and camera are hidden from the toolbar.
        assertFalse(menu.findItem(R.id.action_sort).isVisible());
        assertFalse(menu.findItem(R.id.cgallery_action_camera).isVisible());

        activity.findViewById(R.id.home_nav_item_2).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.videosFragment.isResumed());
        assertTrue(menu.findItem(R.id.action_sort).isVisible());
        assertFalse(menu.findItem(R.id.cgallery_action_create_album).isVisible());

        activity.findViewById(R.id.home_nav_item_1).performClick();
        settle();
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarMenuOpensSettings() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.cgallery_main_toolbar)).getMenu();
        // performIdentifierAction returns true only if the item was handled.
        assertTrue(menu.performIdentifierAction(R.id.cgallery_action_settings, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The album sort dialog is the Albums page's; Photos' own sort is not in the first commit (README). */
    @Test
    public void sortOnPhotosLeavesTheAlbumSortAloneAndAlbumsOpensIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.cgallery_main_toolbar)).getMenu();
        // On the Photos page the sort item is handled, but the dialog checked next must not be the
        // album SortDialog.
        assertTrue(menu.performIdentifierAction(R.id.action_sort, 0));
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SortDialog);

        activity.findViewById(R.id.home_nav_item_3).performClick();
        settle();
        assertTrue(menu.performIdentifierAction(R.id.action_sort, 0));
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SortDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesSelectModeThenAsksForRatingThenLeaves() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = activity.homeFragment;
        RecyclerView photos = home.photosFragment.requireView().findViewById(R.id.media_item_recycler_view);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 4); // two day headers, two pictures
        // A long press on the first long-pressable view in the grid starts select mode.
        longClickable(photos).performLongClick();
        settle();
        assertTrue(home.photosFragment.inSelectMode);

        // The first back press only leaves select mode and does not finish.
        activity.onBackPressed();
        settle();
        assertFalse(home.photosFragment.inSelectMode);
        assertFalse(activity.isFinishing());

        // With nothing left to undo, back shows the rate dialog under tag "re.c".
        activity.onBackPressed();
        settle();
        Fragment rate = activity.getSupportFragmentManager().findFragmentByTag("re.c");
        assertTrue(rate != null && rate.isAdded());
        assertFalse(activity.isFinishing());

        // With "APP_RATE" set, the next back press finishes the activity right away, with no
        // looper idle needed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("APP_RATE", true).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnCurrentTabScrollsToTopAndBackInSelectModeOnlyLeavesIt() throws Exception {
        // Sixty more pictures, all two days old, make the list long enough to scroll; the provider
        // is registered again so it includes them.
        for (int i = 0; i < 60; i++) picture(new File(root, "Camera/m" + i + ".png"), System.currentTimeMillis() - 2 * DAY);
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView photos = activity.homeFragment.photosFragment.requireView().findViewById(R.id.media_item_recycler_view);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() > 60);
        LinearLayoutManager layout = (LinearLayoutManager) photos.getLayoutManager();
        // Scrolls to the last item and waits until the scroll has stopped away from the top.
        photos.smoothScrollToPosition(photos.getAdapter().getItemCount() - 1);
        waitFor(() -> photos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && layout.findFirstCompletelyVisibleItemPosition() > 0);

        // Photos is already the current page, so this tap scrolls its list back to position 0.
        activity.findViewById(R.id.home_nav_item_1).performClick();
        waitFor(() -> photos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && layout.findFirstCompletelyVisibleItemPosition() == 0);

        longClickable(photos).performLongClick();
        settle();
        activity.onBackPressed();
        settle();
        assertFalse(activity.homeFragment.photosFragment.inSelectMode);
        // Back in select mode only leaves it: no rate dialog is added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("re.c"));
    }

    /**
     * Writes a real 8×8 PNG and then sets its modification time, which has to come after the write
     * or the write would reset it to now.
     */
    private static void picture(File file, long time) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
    }

    /** The first view under the given one that takes long presses (a grid cell's image). */
    private static View longClickable(View view) {
        // Pre-order depth-first search: the view itself first, then each child subtree in order;
        // null if no view in the tree is long-clickable.
        if (view.isLongClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs every main-looper task that is due now without moving the simulated clock forward.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sleeps 20 ms between checks for up to 10 real seconds; unlike the promotion test's version
     * it idles without moving the clock, so it never fires delayed tasks early.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
