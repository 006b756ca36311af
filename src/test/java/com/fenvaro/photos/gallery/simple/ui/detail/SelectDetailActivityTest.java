/*
 * Robolectric tests that open the picker grid on three generated pictures, tap the zoom icon of
 * the middle cell to open the selection preview, check the item there, and follow the choice back
 * to the picker. openPickerOnThreePictures writes the files and registers MediaProviderStub under
 * the "media" authority. It grants the read permissions, clears the MediaManager and
 * MediaRepositoryHolder singletons, and waits until the grid shows three loaded cells. waitFor and
 * settle run the main looper so that posted work finishes. Each test destroys every controller it
 * built, the preview before the picker.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.album4.LiveDataHolder;
import app.album4.MediaManager;
import app.gallery3.MediaViewHolder;
import app.album4.MediaRepositoryHolder;
import app.media4.MediaItem;
import gallery.select.SelectFragment;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class SelectDetailActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void previewChecksTheItemForThePicker() throws Exception {
        ActivityController<CGallerySelectActivity> controller = openPickerOnThreePictures();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        RecyclerView grid = root.findViewById(R.id.media_item_recycler_view);

        // Child 1 is the middle of the three cells; its zoom icon opens the preview instead of
        // toggling the selection.
        grid.getChildAt(1).findViewById(R.id.cgallery_zoom_icon).performClick();
        // Robolectric only records started activities, so the preview is built by hand from this
        // recorded intent.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDetailActivity.class.getName(), preview.getComponent().getClassName());
        ActivityController<SelectDetailActivity> detailController = Robolectric.buildActivity(SelectDetailActivity.class, preview).setup();
        SelectDetailActivity detail = detailController.get();
        // The preview's current item arrives through posted work, so it is polled for before it is
        // read.
        waitFor(() -> detail.getDetailFragment().getCurrentItem() != null);
        Uri previewed = detail.getDetailFragment().getCurrentItem().getUri();
        detail.findViewById(R.id.select_detail_check).performClick();
        // Idling passes the check made in the preview back to the picker before its next button is
        // tapped.
        settle();
        root.findViewById(R.id.cgallery_select_multi_next).performClick();
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The single checked item comes back as the result intent's data Uri, equal to the Uri the
        // preview showed.
        assertEquals(previewed, shadowOf(activity).getResultIntent().getData());
        detailController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void previewCheckTicksTheItemInThePickerGrid() throws Exception {
        ActivityController<CGallerySelectActivity> controller = openPickerOnThreePictures();
        CGallerySelectActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.media_item_recycler_view);
        grid.getChildAt(1).findViewById(R.id.cgallery_zoom_icon).performClick();
        // The intent is read before the picker is stopped, while it is still the picker's last
        // started activity.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview covers the picker, which stops and starts again when the preview closes.
        controller.pause().stop();
        ActivityController<SelectDetailActivity> detailController = Robolectric.buildActivity(SelectDetailActivity.class, preview).setup();
        SelectDetailActivity detail = detailController.get();
        waitFor(() -> detail.getDetailFragment().getCurrentItem() != null);
        MediaItem previewed = detail.getDetailFragment().getCurrentItem();
        detail.findViewById(R.id.select_detail_check).performClick();
        // The preview is fully torn down before the picker restarts, the order a covering activity
        // follows on close.
        detailController.pause().stop().destroy();
        controller.restart().resume();
        settle();

        // The picker fragment is found by its tag, the simple name of SelectFragment.
        SelectFragment picker = (SelectFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectFragment.class.getSimpleName());
        // The grid ticks the item the preview checked, as the strip above it lists it.
        assertTrue(picker.mSelectListFragment.selectedItems.contains(previewed));
        controller.pause().stop().destroy();
    }

    /** Three pictures in the media stand-in's camera folder, and the picker open on them with every cell loaded. */
    private ActivityController<CGallerySelectActivity> openPickerOnThreePictures() throws Exception {
        // The same preparation as openWithImages in CGallerySelectActivityTest, fixed at three
        // pictures and with multiple selection.
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            // Each file goes under a "Camera" subfolder of the temporary root, which the provider
            // is given below.
            File file = new File(folder.getRoot(), "Camera/" + name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8×8 bitmap written as PNG at quality 100 gives each file a decodable image.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registering under the "media" authority makes the app's MediaStore queries reach
        // MediaProviderStub over this folder.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // getInstance builds a fresh manager after the reset, and the test goes on once its
        // repository reports isBackground().
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());

        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        ActivityController<CGallerySelectActivity> controller = Robolectric.buildActivity(CGallerySelectActivity.class, pick).setup();
        RecyclerView grid = controller.get().findViewById(R.id.media_item_recycler_view);
        assertNotNull(grid);
        // The count, the three attached children, no pending adapter updates and loaded thumbnails
        // must all hold before a cell can be tapped.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3
                && !grid.hasPendingAdapterUpdates() && thumbnailsLoaded(grid));
        return controller;
    }

    private static void settle() {
        // Five idle passes let work that one pass posts run in the next.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cell takes taps only once its thumbnail has loaded (MediaViewHolder.loaded). */
    private static boolean thumbnailsLoaded(RecyclerView grid) {
        // A grid with no children counts as loaded, and holders that are not MediaViewHolder are
        // skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder && !((MediaViewHolder) holder).loaded) return false;
        }
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle. The loop sleeps 20 ms between polls so
        // background threads can progress, and it fails with "timed out" once 10,000 ms have
        // passed since the start.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
