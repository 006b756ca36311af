package com.fenvaro.simpleeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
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
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class SimpleEditorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        File picture = new File(folder.getRoot(), "Camera/pic.jpg");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Robolectric does not bind services by itself: the editor's bind gets the real service's binder.
        ProcessingService service = Robolectric.setupService(ProcessingService.class);
        Intent bind = new Intent(app, ProcessingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ProcessingService.class), service.onBind(bind));
    }

    @Test
    public void editsAndSavesANewImageToTheGallery() throws Exception {
        Intent intent = new Intent().setData(imageUri("pic.jpg"));
        ActivityController<SimpleEditorActivity> controller = Robolectric.buildActivity(SimpleEditorActivity.class, intent).setup();
        SimpleEditorActivity editor = controller.get();
        waitFor(() -> editor.imageEditor != null && editor.imageEditor.sourceBitmap != null);
        assertNotNull(editor.filterFragment);

        editor.findViewById(R.id.simple_editor_crop).performClick();
        assertNotNull(editor.cropFragment);
        editor.findViewById(R.id.simple_editor_adjust).performClick();
        assertNotNull(editor.adjustFragment);
        editor.findViewById(R.id.simple_editor_brush).performClick();
        assertNotNull(editor.brushFragment);
        assertFalse(editor.drawLastButton.isEnabled());
        editor.findViewById(R.id.simple_editor_mosaic).performClick();
        assertNotNull(editor.mosaicFragment);

        editor.findViewById(R.id.simple_editor_save).performClick();
        waitFor(editor::isFinishing);
        assertTrue(new File(folder.getRoot(), "DCIM/Camera").list().length == 1);
        assertEquals(2, count());
    }

    private Uri imageUri(String name) {
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_display_name=?", new String[]{name}, null)) {
            assertTrue(c.moveToFirst());
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0)));
        }
    }

    private int count() {
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, null, null, null)) {
            return c.getCount();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
