/*
 * Drives the time-slot video picker under Robolectric. Clips are written into a temporary Movies
 * folder, each given a 5000 ms duration in the metadata retriever shadow, and served through a
 * provider registered under the "media" authority. The media index is then rebuilt and the
 * activity is opened with two slot durations. Tests tap grid cells and slot delete icons, draining
 * the main looper after each tap, then check the Next button, the returned URI list, the picker's
 * selection count and the fragment count after recreation. openOnThreeClips, settle and waitFor
 * are the shared steps each test relies on.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.gallery3.MediaViewHolder;
import app.album4.MediaRepositoryHolder;
import gallery.select.SelectWithTimeFragment;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class CGallerySelectWithTimeActivityTest {
    /**
     * JUnit gives each test a fresh root folder, which the provider serves, and deletes it after
     * the test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachSlotTakesOneClipAndNextReturnsThem() throws Exception {
        ActivityController<CGallerySelectWithTimeActivity> controller = openOnThreeClips();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        RecyclerView grid = root.findViewById(R.id.media_item_recycler_view);
        RecyclerView slots = root.findViewById(R.id.cgallery_select_picked_list);
        View next = root.findViewById(R.id.cgallery_select_multi_next);
        // Two slot rows, one for each entry of the long array {3000, 2000} passed under
        // key-select-video-times.
        assertEquals(2, slots.getAdapter().getItemCount());

        // One tap fills one slot, so with one of the two slots filled Next must still be disabled.
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        settle();
        assertFalse(next.isEnabled());
        // The second tap fills the last slot, and only then is Next enabled.
        grid.getChildAt(2).findViewById(R.id.iv_image).performClick();
        settle();
        assertTrue(next.isEnabled());
        next.performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked clips come back as a parcelable URI list under key-select-uris.
        ArrayList<Uri> uris = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("key-select-uris");
        assertEquals(2, uris.size());
        // Two different URIs show that each tap went into its own slot rather than replacing the
        // first clip.
        assertTrue(!uris.get(0).equals(uris.get(1)));
        // Driving the lifecycle to destroy keeps the activity from outliving the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void clearingOneSlotKeepsTheOtherClipSelected() throws Exception {
        ActivityController<CGallerySelectWithTimeActivity> controller = openOnThreeClips();
        View root = controller.get().getWindow().getDecorView();
        RecyclerView grid = root.findViewById(R.id.media_item_recycler_view);
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        settle();
        grid.getChildAt(2).findViewById(R.id.iv_image).performClick();
        settle();

        ((RecyclerView) root.findViewById(R.id.cgallery_select_picked_list)).getChildAt(0).findViewById(R.id.delete_icon).performClick();
        // The first slot's delete icon was tapped; the clip in the second slot must stay picked.
        settle();

        // The fragment is found by its simple class name used as tag, so the selection is read
        // from its list, not from the screen.
        SelectWithTimeFragment picker = (SelectWithTimeFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SelectWithTimeFragment.class.getSimpleName());
        // Two picks minus one cleared slot leaves exactly one selected item.
        assertEquals(1, picker.selectListFragment.selectedItems.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void recreationKeepsOneSelectFragment() {
        // This test only counts fragments, so it opens the activity directly without indexing
        // clips or waiting for the grid.
        Intent intent = new Intent().putExtra("args-media-type", 4).putExtra("key-select-video-times", new long[] {3000, 2000});
        // recreate() destroys the activity and builds a new one from saved state; a fragment added
        // again on each create would make the count below two.
        ActivityController<CGallerySelectWithTimeActivity> controller = Robolectric.buildActivity(CGallerySelectWithTimeActivity.class, intent).setup().recreate();
        settle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectWithTimeFragment).count());
        controller.pause().stop().destroy();
    }

    /** Three clips in Movies, indexed anew, and the picker opened for two slots of 3 s and 2 s, its grid loaded. */
    private ActivityController<CGallerySelectWithTimeActivity> openOnThreeClips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every clip lasts 5000 ms, longer than either slot of 3000 or 2000 ms.
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            File file = new File(folder.getRoot(), "Movies/" + name);
            // mkdirs creates Movies on the first pass; later passes find it already there.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {0, 0, 0, 24});
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        // Both the split media permissions and the older storage permission are granted, so the
        // grant covers whichever one the code checks.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // With both singletons null, getInstance builds a fresh manager over the registered
        // provider, and the wait holds until its repository's isBackground() returns true.
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());

        Intent intent = new Intent().putExtra("args-media-type", 4).putExtra("key-select-video-times", new long[] {3000, 2000});
        ActivityController<CGallerySelectWithTimeActivity> controller = Robolectric.buildActivity(CGallerySelectWithTimeActivity.class, intent).setup();
        RecyclerView grid = controller.get().findViewById(R.id.media_item_recycler_view);
        // The grid must hold three items and three laid-out children with no pending updates and
        // loaded thumbnails, so getChildAt(1) and getChildAt(2) in the tests hit bound cells.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3
                && !grid.hasPendingAdapterUpdates() && thumbnailsLoaded(grid));
        return controller;
    }

    private static void settle() {
        // Five idle passes also run work that was posted by tasks run in an earlier pass, before
        // the test asserts.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cell takes taps only once its thumbnail has loaded (MediaViewHolder.loaded). */
    private static boolean thumbnailsLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            // Only MediaViewHolder cells are checked; a holder of any other type counts as ready.
            if (holder instanceof MediaViewHolder && !((MediaViewHolder) holder).loaded) return false;
        }
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for at most 10 000 ms, idling the main looper between checks so posted
        // callbacks can run; a condition already true returns before any sleep.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
