package com.fenvaro.photos.gallery.common.lib.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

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
import app.album4.MediaRepositoryHolder;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class ActionViewActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewIntentShowsTheGivenImageAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(folder.getRoot(), "Pictures/sunset.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The index the app's start built before the stand-in was registered is dropped and rebuilt.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        waitFor(() -> MediaManager.getInstance(app).repository.isBackground());
        Uri uri;
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, null, null, null)) {
            cursor.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png");
        ActivityController<ActionViewActivity> controller = Robolectric.buildActivity(ActionViewActivity.class, view).setup();
        ActionViewActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> activity.getDetailFragment().isAdded() && activity.getDetailFragment().getCurrentItem() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri, activity.getDetailFragment().getCurrentItem().getUri());
        TextView title = root.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("sunset.png", title.getText().toString());

        root.findViewById(R.id.bottom_control_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
