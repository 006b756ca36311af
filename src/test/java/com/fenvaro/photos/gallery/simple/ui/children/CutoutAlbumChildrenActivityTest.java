package com.fenvaro.photos.gallery.simple.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity;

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

import app.album4.MediaManager;
import app.gallery3.MediaViewHolder;
import app.album4.MediaRepositoryHolder;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class CutoutAlbumChildrenActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void gridOpensTheViewerWhichShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File album = new File(folder.getRoot(), "Cutout");
        album.mkdirs();
        long now = System.currentTimeMillis();
        String[] names = {"one.png", "two.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(album, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(now - i * 60_000L);
        }
        new File(folder.getRoot(), "Camera").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "Camera/other.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());

        Intent open = new Intent().putExtra("key-album-path", album.getPath()).putExtra("args-media-type", 2)
                .putExtra("key-album-title", "Cutout");
        ActivityController<CutoutAlbumChildrenActivity> childrenController = Robolectric.buildActivity(CutoutAlbumChildrenActivity.class, open).setup();
        CutoutAlbumChildrenActivity children = childrenController.get();
        RecyclerView grid = children.findViewById(R.id.media_item_recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2
                && !grid.hasPendingAdapterUpdates() && thumbnailsLoaded(grid) && grid.getChildAdapterPosition(grid.getChildAt(1)) == 1);

        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Intent detail = shadowOf(children).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(CutoutDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityController<CutoutDetailActivity> viewerController = Robolectric.buildActivity(CutoutDetailActivity.class, detail).setup();
        CutoutDetailActivity viewer = viewerController.get();
        View root = viewer.getWindow().getDecorView();
        waitFor(() -> viewer.getDetailFragment().getCurrentItem() != null);
        shadowOf(Looper.getMainLooper()).idle();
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
        childrenController.pause().stop().destroy();
    }

    /** A cell takes taps only once its thumbnail has loaded (MediaViewHolder.loaded). */
    private static boolean thumbnailsLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder && !((MediaViewHolder) holder).loaded) return false;
        }
        return true;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
