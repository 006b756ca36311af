/*
 * Robolectric tests of CutoutAlbumChildrenActivity, the grid of an album that another app opens by
 * name. Before each test, openGrid writes two PNGs into a Cutout folder and one into Camera,
 * registers MediaProviderStub, resets the media singletons and opens the grid. It waits until both
 * cells are bound in order and show their thumbnails; closeGrid destroys the activity afterwards.
 * The tests cover the export flag and title, opening CutoutDetailActivity from a cell and sharing
 * there, select-mode delete and share, and rename from the viewer's More menu. The scoped-storage
 * confirmations are answered by sending RESULT_OK for the last IntentSender request.
 */
package com.fenvaro.photos.gallery.simple.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.gallery3.MediaViewHolder;
import app.album4.MediaRepositoryHolder;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class CutoutAlbumChildrenActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * These fields are set in openGrid and used by every test and helper.
     */
    private Application app;
    private File album;
    private ActivityController<CutoutAlbumChildrenActivity> childrenController;
    private CutoutAlbumChildrenActivity children;
    private RecyclerView grid;

    /** Two cutouts (one.png newest) and a picture elsewhere; the grid of the cutout album is open. */
    @Before
    public void openGrid() throws Exception {
        app = RuntimeEnvironment.getApplication();
        album = new File(folder.getRoot(), "Cutout");
        album.mkdirs();
        long now = System.currentTimeMillis();
        String[] names = {"one.png", "two.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(album, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // For i=0 the time is now and for i=1 it is now minus 60000 ms, so one.png is a minute
            // newer and takes grid position 0.
            file.setLastModified(now - i * 60_000L);
        }
        new File(folder.getRoot(), "Camera").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "Camera/other.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera/other.png is also indexed, but it must not appear in the Cutout grid, which
        // expects two items.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());

        // The cutout app opens the album by this screen's name with its four extras (no action);
        // source 0 is the pictures it saved to the shared storage (1, its own cache, has no rows here).
        Intent open = new Intent().setClassName(app.getPackageName(), CutoutAlbumChildrenActivity.class.getName())
                .putExtra("key-album-path", album.getPath()).putExtra("args-media-type", 2)
                .putExtra("key-album-title", "Cutout").putExtra("key-file-source-type", 0);
        childrenController = Robolectric.buildActivity(CutoutAlbumChildrenActivity.class, open).setup();
        children = childrenController.get();
        grid = children.findViewById(R.id.media_item_recycler_view);
        // Besides the count, the poll waits for the layout to settle, the thumbnails to load and
        // child 1 to sit at adapter position 1, so later taps by child index hit the intended
        // item.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2
                && !grid.hasPendingAdapterUpdates() && thumbnailsLoaded(grid) && grid.getChildAdapterPosition(grid.getChildAt(1)) == 1);
    }

    @After
    public void closeGrid() {
        // The grid activity is destroyed after each test; viewers that tests open are torn down
        // inside those tests.
        childrenController.pause().stop().destroy();
    }

    @Test
    public void anotherAppOpensTheAlbumByItsName() throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app.getPackageName(), CutoutAlbumChildrenActivity.class.getName()), 0);
        // The activity must be exported so that another app can start it by its class name.
        assertTrue(info.exported);
        assertEquals("Cutout", ((Toolbar) children.findViewById(R.id.children_toolbar)).getTitle().toString());
    }

    @Test
    public void gridOpensTheViewerWhichShares() throws Exception {
        // Cell 1 is two.png, the older picture.
        ActivityController<CutoutDetailActivity> viewerController = openViewer(1);
        CutoutDetailActivity viewer = viewerController.get();
        View root = viewer.getWindow().getDecorView();
        assertEquals("two.png", viewer.getDetailFragment().getCurrentItem().displayName);
        TextView title = root.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("two.png", title.getText().toString());

        root.findViewById(R.id.bottom_control_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(viewer.getDetailFragment().getCurrentItem().getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        viewerController.pause().stop().destroy();
    }

    @Test
    public void selectModeDeletesAfterConfirmation() throws Exception {
        // A long press on cell 0 (one.png) enters select mode with that cell selected.
        grid.getChildAt(0).findViewById(R.id.iv_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        children.findViewById(R.id.select_delete).performClick();
        // The app's own confirmation dialog comes first; its confirm button leads to the system
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's delete confirmation (scoped storage) answers OK.
        ShadowActivity.IntentSenderRequest request = shadowOf(children).getLastIntentSenderRequest();
        assertNotNull(request);
        // Dispatching the result straight into the registry stands in for the system dialog, which
        // Robolectric does not show.
        children.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        // Only one.png goes, and the grid drops to one item.
        waitFor(() -> !new File(album, "one.png").exists() && grid.getAdapter().getItemCount() == 1);
        assertTrue(new File(album, "two.png").exists());
        // The deleted item leaves the selection: the page leaves select mode, its top bar counting none.
        waitFor(() -> "0".equals(selectCount()) && children.findViewById(R.id.select_top_bar).getVisibility() == View.GONE);
    }

    /** J26: a long press enters select mode, a tap then selects a second cell, and Share sends both. */
    @Test
    public void selectModeSelectsTwoAndSharesThem() throws Exception {
        grid.getChildAt(0).findViewById(R.id.iv_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In select mode a plain tap selects the second cell instead of opening it.
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", selectCount());
        children.findViewById(R.id.select_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(children).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Both selected items travel as a list of stream Uris in one ACTION_SEND_MULTIPLE intent.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** The select top bar's count. */
    private String selectCount() {
        // Reads the first child of the select top bar as the count text, so it depends on that
        // layout's child order.
        return ((TextView) ((ViewGroup) children.findViewById(R.id.select_top_bar)).getChildAt(0)).getText().toString();
    }

    @Test
    public void viewerRenamesTheItem() throws Exception {
        ActivityController<CutoutDetailActivity> viewerController = openViewer(0);
        CutoutDetailActivity viewer = viewerController.get();
        viewer.findViewById(R.id.bottom_control_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The More menu shows as a popup whose content holds a ListView, which find locates.
        ListView menu = find(shadowOf(app).getLatestPopupWindow().getContentView());
        int rename = -1;
        // The rename entry is found by its menu id rather than by position, so a change in menu
        // order does not break the test.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.cgallery_detail_action_rename) rename = i;
        }
        assertTrue(rename >= 0);
        // The item click is given the adapter's own view and id, as a real tap would.
        menu.performItemClick(menu.getAdapter().getView(rename, null, menu), rename, menu.getAdapter().getItemId(rename));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_edit)).setText("renamed");
        input.findViewById(R.id.dialog_input_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's write confirmation (scoped storage) answers OK.
        ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        assertNotNull(request);
        // After OK, the file is renamed on disk and the viewer's current item and title follow.
        viewer.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> new File(album, "renamed.png").exists());
        assertFalse(new File(album, "one.png").exists());
        waitFor(() -> "renamed.png".equals(viewer.getDetailFragment().getCurrentItem().displayName));
        TextView title = viewer.getWindow().getDecorView().findViewById(R.id.tv_title);
        waitFor(() -> "renamed.png".equals(title.getText().toString()));
        viewerController.pause().stop().destroy();
    }

    /** Taps the cell at position in the grid and starts the viewer it asks for. */
    private ActivityController<CutoutDetailActivity> openViewer(int position) throws Exception {
        // Tapping a cell only records the started intent; Robolectric does not launch it, so the
        // test builds the viewer from that intent itself.
        grid.getChildAt(position).findViewById(R.id.iv_image).performClick();
        Intent detail = shadowOf(children).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(CutoutDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<CutoutDetailActivity> viewerController = Robolectric.buildActivity(CutoutDetailActivity.class, detail).setup();
        CutoutDetailActivity viewer = viewerController.get();
        // The viewer loads its item asynchronously, and the extra idle runs what was posted after
        // it.
        waitFor(() -> viewer.getDetailFragment().getCurrentItem() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return viewerController;
    }

    private static ListView find(View view) {
        // A depth-first search returns the first ListView in the tree, or null if there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A cell takes taps only once its thumbnail has loaded (MediaViewHolder.loaded). */
    private static boolean thumbnailsLoaded(RecyclerView grid) {
        // Any bound MediaViewHolder whose loaded flag is still false makes the whole grid count as
        // not loaded.
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder && !((MediaViewHolder) holder).loaded) return false;
        }
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first; while it is false, each round asserts the 10 s deadline,
        // idles the main looper so posted work runs, and sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
