package com.fenvaro.simpleeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.brush.BrushLayer;
import com.fenvaro.simpleeditor.view.CropControllerView;
import com.fenvaro.simpleeditor.view.TextProgressView;
import gallery.ai.photoeditor.R;
import render.RenderParams;
import stand.media.MediaProviderStub;

// Sizes, crop geometry and what is drawn are checked, not pixels: Robolectric's default canvas
// draws none. The editor's JNI stand-in loads into one sandbox's class loader only, so the class
// keeps one config.
@RunWith(RobolectricTestRunner.class)
public class SimpleEditorActivityTest {
    /**
     * A fresh folder per test, so DCIM/Camera starts empty; save relies on this when it expects
     * exactly one file there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaProviderStub media;

    @Before
    public void setUp() throws Exception {
        // A 400x300 (landscape) picture.
        writePicture("pic.jpg", 400, 300);
        media = MediaProviderStub.register(app, folder.getRoot());
        ShadowContentResolver.registerProviderInternal("media", media);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Robolectric does not bind services by itself: the editor's bind gets the real service's binder.
        ProcessingService service = Robolectric.setupService(ProcessingService.class);
        // The same intent is mapped to the service's binder, so the editor's bind is answered by
        // the service set up above.
        Intent bind = new Intent(app, ProcessingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ProcessingService.class), service.onBind(bind));
    }

    @Test
    public void editsAndSavesANewImageToTheGallery() throws Exception {
        Intent intent = new Intent().setData(imageUri("pic.jpg"));
        ActivityController<SimpleEditorActivity> controller = Robolectric.buildActivity(SimpleEditorActivity.class, intent).setup();
        SimpleEditorActivity editor = controller.get();
        // The picture loads off the main thread; the editor's controls are used only once the
        // image layer has a source bitmap.
        waitFor(() -> editor.imageEditor != null && editor.imageEditor.sourceBitmap != null);
        // The filter panel exists from the start, without any tap.
        assertNotNull(editor.filterFragment);

        editor.findViewById(R.id.simple_editor_crop).performClick();
        assertNotNull(editor.cropFragment);
        editor.findViewById(R.id.simple_editor_adjust).performClick();
        assertNotNull(editor.adjustFragment);
        editor.findViewById(R.id.simple_editor_brush).performClick();
        assertNotNull(editor.brushFragment);
        // With no stroke drawn yet, there is nothing to undo.
        assertFalse(editor.drawLastButton.isEnabled());
        editor.findViewById(R.id.simple_editor_mosaic).performClick();
        assertNotNull(editor.mosaicFragment);

        editor.findViewById(R.id.simple_editor_save).performClick();
        waitFor(editor::isFinishing);
        assertTrue(new File(folder.getRoot(), "DCIM/Camera").list().length == 1);
        // Two rows: pic.jpg from setUp plus the saved picture.
        assertEquals(2, count());
    }

    /**
     * 1:1 on 800x600 takes the shorter side, so the save is 600x600; the delta of 1 allows for
     * rounding in the crop geometry.
     */
    @Test
    public void cropToOneByOneSavesASquarePicture() throws Exception {
        // Larger than the editor view.
        writePicture("big.jpg", 800, 600);
        // Written after setUp, so writePicture's rescan makes it visible to imageUri.
        SimpleEditorActivity editor = open("big.jpg");
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        oneByOne(editor);
        // Saved with the panel open, at the picture's own size: the middle 600x600 of 800x600.
        Bitmap saved = save(editor);
        assertEquals(600, saved.getWidth(), 1);
        assertEquals(600, saved.getHeight(), 1);
    }

    /**
     * A quarter turn after choosing 1:1 must keep the crop square.
     */
    @Test
    public void oneByOneThenATurnSavesASquare() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        oneByOne(editor);
        editor.cropFragment.getView().findViewById(R.id.crop_rotate).performClick();
        idle();
        Bitmap saved = save(editor);
        assertEquals(saved.getWidth(), saved.getHeight(), 1);
    }

    /**
     * setUp's pic.jpg plus big.jpg already make two rows, so a count of 2 after closing the panel
     * shows that rendering the crop wrote nothing to the gallery.
     */
    @Test
    public void cropThenSaveAddsOneFullSizePicture() throws Exception {
        // Larger than the editor view.
        writePicture("big.jpg", 800, 600);
        SimpleEditorActivity editor = open("big.jpg");
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        oneByOne(editor);
        // Closing the panel renders the crop and goes on editing from it, out of the gallery.
        BrushLayer cropping = editor.imageEditor;
        editor.findViewById(R.id.simple_editor_crop).performClick();
        waitFor(() -> editor.imageEditor != cropping && editor.imageEditor.sourceBitmap != null);
        idle();
        assertEquals(2, count());
        Bitmap saved = save(editor);
        // 600x600 shows the crop was rendered at the picture's own size and not at the view's.
        assertEquals(600, saved.getWidth(), 1);
        assertEquals(600, saved.getHeight(), 1);
    }

    @Test
    public void turnedCropIsSavedWithThePanelOpen() throws Exception {
        SimpleEditorActivity editor = openTurnedOneByOne();
        Bitmap saved = save(editor);
        assertEquals(saved.getWidth(), saved.getHeight(), 1);
    }

    /**
     * The recorded drawing names each stroke with "Path"; its presence tracks undo, redo and
     * compare.
     */
    @Test
    public void brushStrokeIsUndoneRedoneAndCompared() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_brush).performClick();
        idle();
        stroke(editor);
        assertTrue(editor.drawLastButton.isEnabled());
        assertTrue(savedDrawing(editor).contains("Path"));
        editor.findViewById(R.id.simple_editor_draw_last).performClick();
        assertFalse(editor.drawLastButton.isEnabled());
        assertFalse(savedDrawing(editor).contains("Path"));
        editor.findViewById(R.id.simple_editor_draw_next).performClick();
        assertTrue(savedDrawing(editor).contains("Path"));
        // Held, the compare button shows the picture as it came, without the stroke.
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent first, so the compare state is checked while the button is
        // still held.
        editor.contrastButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(savedDrawing(editor).contains("Path"));
        editor.contrastButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(savedDrawing(editor).contains("Path"));
        save(editor);
    }

    /**
     * create() alone neither resumes the activity nor waits for the load, so imageEditor is still
     * null when the buttons are tapped; the brush tap must then do nothing.
     */
    @Test
    public void brushAfterCropWhileThePictureLoadsDoesNotCrash() throws Exception {
        Intent intent = new Intent().setData(imageUri("pic.jpg"));
        SimpleEditorActivity editor = Robolectric.buildActivity(SimpleEditorActivity.class, intent).create().get();
        assertTrue(editor.imageEditor == null);
        editor.findViewById(R.id.simple_editor_crop).performClick();
        editor.findViewById(R.id.simple_editor_brush).performClick();
        assertTrue(editor.brushFragment == null);
    }

    @Test
    public void cropResetTakesBackTheTurn() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        editor.cropFragment.getView().findViewById(R.id.crop_rotate).performClick();
        editor.findViewById(R.id.simple_editor_reset).performClick();
        // Reset after a turn: the 400x300 picture must save wider than tall again.
        Bitmap saved = save(editor);
        // Landscape as the picture again.
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() > saved.getHeight());
    }

    /**
     * 400x300 turned a quarter is 300x400, so 1:1 is a square as wide as the picture, centred
     * vertically.
     */
    @Test
    public void turnedCropComesBackOnTheTurnedPicture() throws Exception {
        SimpleEditorActivity editor = openTurnedOneByOne();
        // Closing the panel saves the turned picture, loads it and then (100 ms on) puts the crop
        // back on it. The clock stands still while the turned picture loads.
        BrushLayer turning = editor.imageEditor;
        editor.findViewById(R.id.simple_editor_crop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The load runs on another thread, so the loop waits in real time and idles the looper
        // until a new layer holds a bitmap.
        for (long end = System.currentTimeMillis() + 10_000; editor.imageEditor == turning || editor.imageEditor.sourceBitmap == null; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only 50 ms after the load, so the turned picture can be checked before the crop is put
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RectF picture = new RectF(editor.cropControllerView.imageRect);
        assertTrue(picture.toString(), picture.height() > picture.width());
        // 60 ms more makes 110 ms after the load, past the 100 ms delay after which the crop comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // 1:1 on the turned (upright) picture is its middle square.
        RectF crop = editor.cropControllerView.getLastCropRect();
        assertEquals(picture.width(), crop.width(), 1f);
        assertEquals(picture.centerY(), crop.centerY(), 1f);
    }

    /**
     * Item 7 is 3:4; on a 600x600 square the height stays 600 and the width is 600 × 3 / 4 = 450.
     */
    @Test
    public void turnedThreeByFourKeptWhenThePictureArrivesLate() throws Exception {
        writePicture("square.jpg", 600, 600);
        SimpleEditorActivity editor = turned(open("square.jpg"), 7);
        // Closing the panel renders the turned picture and loads it again. Tasks run one by one
        // till the load starts, then the clock runs on 150 ms: the picture comes after that.
        BrushLayer turning = editor.imageEditor;
        editor.findViewById(R.id.simple_editor_crop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Running single tasks does not move the simulated clock, so no delayed task runs before
        // the new layer appears.
        for (long end = System.currentTimeMillis() + 10_000; editor.imageEditor == turning; Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        // The crop put back is rendered and loaded in turn: the loading bar stays up till then.
        waitFor(() -> editor.loadingBar.getVisibility() != View.VISIBLE && editor.imageEditor.sourceBitmap != null);
        idle();
        Bitmap saved = save(editor);
        assertEquals(450, saved.getWidth(), 1);
        assertEquals(600, saved.getHeight(), 1);
    }

    /**
     * The second open() gives a new activity, so the mirror check does not see the mosaic stroke.
     */
    @Test
    public void mosaicAndMirrorAreInTheSave() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_mosaic).performClick();
        idle();
        stroke(editor);
        assertTrue(savedDrawing(editor).contains("Path"));

        editor = open();
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        editor.cropFragment.getView().findViewById(R.id.crop_mirror).performClick();
        // A mirror shows in the recorded drawing as a horizontal scale of -1.
        assertTrue(savedDrawing(editor).contains("scale -1.0 1.0"));
    }

    @Test
    public void freeCropFillsWhatTheSaveDraws() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        // The bottom right corner dragged to the middle of the picture.
        CropControllerView overlay = editor.cropControllerView;
        RectF picture = new RectF(overlay.imageRect);
        // Picture coordinates for the bottom right corner and the centre; drawMatrix maps them to
        // the view coordinates that touch events use.
        float[] from = {picture.right, picture.bottom, picture.centerX(), picture.centerY()};
        overlay.drawMatrix.mapPoints(from);
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, from[2], from[3], 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, from[2], from[3], 0));
        RectF crop = new RectF(overlay.getCropRectF());
        // Dragging the corner to the centre leaves about a quarter of the picture, smaller in both
        // sides.
        assertTrue(crop.toString(), crop.width() < picture.width() && crop.height() < picture.height());
        editor.findViewById(R.id.simple_editor_crop).performClick();
        // Closing the panel applies the crop; 50 ms lets the layer take its new matrix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The part chosen, in the image layer's coordinates, is drawn over the whole view.
        Matrix toLayer = new Matrix();
        // FILL scales x and y apart, mapping the overlay's picture rect exactly onto the layer's
        // base rect; the layer's display matrix then takes it to view coordinates.
        toLayer.setRectToRect(picture, editor.imageEditor.baseRect, Matrix.ScaleToFit.FILL);
        toLayer.postConcat(editor.imageEditor.displayMatrix);
        toLayer.mapRect(crop);
        assertEquals(0f, crop.left, 1f);
        assertEquals(0f, crop.top, 1f);
        // The chosen part must then span the whole editor view, from its top left to its bottom
        // right.
        assertEquals(editor.editorView.getWidth(), crop.right, 1f);
        assertEquals(editor.editorView.getHeight(), crop.bottom, 1f);
    }

    /** The editor with its crop panel open, the picture turned a quarter and cropped 1:1. */
    private SimpleEditorActivity openTurnedOneByOne() throws Exception {
        // Item 2 is 1:1.
        return turned(open(), 2);
    }

    /** Opens the crop panel, turns the picture a quarter and picks the ratio at position. */
    private static SimpleEditorActivity turned(SimpleEditorActivity editor, int ratio) {
        // Each click is followed by idle so the panel's fragment and the turn have settled before
        // the next step.
        editor.findViewById(R.id.simple_editor_crop).performClick();
        idle();
        editor.cropFragment.getView().findViewById(R.id.crop_rotate).performClick();
        idle();
        ratio(editor, ratio);
        return editor;
    }

    /** Picks 1:1 (item 2) on the open crop panel's ratio strip. */
    private static void oneByOne(SimpleEditorActivity editor) {
        ratio(editor, 2);
    }

    /** Picks item position (2 is 1:1, 7 is 3:4) on the open crop panel's ratio strip. */
    private static void ratio(SimpleEditorActivity editor, int position) {
        RecyclerView ratios = editor.cropFragment.getView().findViewById(R.id.crop_recycler);
        // findViewHolderForAdapterPosition gives null for items not laid out, so the strip is
        // scrolled first and idled so layout runs.
        ratios.scrollToPosition(position);
        idle();
        ratios.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editor_ratio_icon).performClick();
        idle();
    }

    /**
     * A content hash stands for the picture: the filter must change it, and the tune slider must
     * change it again.
     */
    @Test
    public void filterAndTuneChangeThePicture() throws Exception {
        SimpleEditorActivity editor = open();
        RecyclerView filters = editor.filterFragment.getView().findViewById(R.id.filter_recycler);
        // Waits until the filter list has laid out item 3, which the next steps tap.
        waitFor(() -> filters.findViewHolderForAdapterPosition(3) != null);
        int before = pixels(editor);
        filters.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> pixels(editor) != before);
        int filtered = pixels(editor);

        editor.findViewById(R.id.simple_editor_adjust).performClick();
        idle();
        TextProgressView slider = editor.adjustFragment.getView().findViewById(R.id.tune_seekbar);
        slider.setProgress(slider.getMax());
        // The listener method is called directly with fromUser true, as a user's drag would report
        // it.
        slider.onProgressChanged(slider, slider.getMax(), true);
        waitFor(() -> pixels(editor) != filtered);
    }

    /**
     * The exit button only closes the dialog and keeps the editor open; discard finishes it, and a
     * count of 1 shows nothing was saved.
     */
    @Test
    public void closeAsksBeforeLeaving() throws Exception {
        SimpleEditorActivity editor = open();
        editor.findViewById(R.id.simple_editor_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_main_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.simple_editor_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_discard).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, count());
    }

    /**
     * A fixed seed gives the same noise on each run; i walks all 12,000,000 pixels, with x = i %
     * 4000 and y = i / 4000.
     */
    @Test
    public void opensAPictureLoadedThroughADescriptor() throws Exception {
        // Noise, which JPEG keeps large: Robolectric's decoder reads past Glide's rewind limit, so
        // Glide loads it again from the media provider's file descriptor.
        BufferedImage noise = new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 4000 * 3000; i++) {
            noise.setRGB(i % 4000, i / 4000, random.nextInt());
        }
        ImageIO.write(noise, "jpg", new File(folder.getRoot(), "Camera/noise.jpg"));
        // Rescan so imageUri can find the new file.
        media.rescan();
        SimpleEditorActivity editor = open("noise.jpg");
        // A thumbnail on the filter panel shows the picture was decoded despite the second load.
        assertNotNull(editor.filterFragment.thumbnail);
    }

    /** A hash of the image layer's picture, which the editor's processing renders into. */
    private static int pixels(SimpleEditorActivity editor) {
        Bitmap bitmap = editor.imageEditor.sourceBitmap;
        int[] colors = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads the whole bitmap row by row, with the stride equal to its width.
        bitmap.getPixels(colors, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.hashCode(colors);
    }

    private SimpleEditorActivity open() throws Exception {
        return open("pic.jpg");
    }

    private SimpleEditorActivity open(String name) throws Exception {
        Intent intent = new Intent().setData(imageUri(name));
        // setup() takes the activity through create, start, resume and visible, so views have a
        // size.
        SimpleEditorActivity editor = Robolectric.buildActivity(SimpleEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.imageEditor != null && editor.imageEditor.sourceBitmap != null);
        // Lets the work posted after the load finish before the test acts.
        idle();
        return editor;
    }

    /** A finger stroke across the middle of the layer view, from 10% to 90% of its width. */
    private static void stroke(SimpleEditorActivity editor) {
        // Eight moves, at 20% to 90% of the width 10 ms apart, then the lift at 100 ms.
        View view = editor.editorView;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y, 0));
        for (int i = 2; i <= 9; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, view.getWidth() * i / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() * 0.9f, y, 0));
    }

    /** What a save draws now (the default canvas records its drawing as text, no pixels). */
    private static String savedDrawing(SimpleEditorActivity editor) {
        // Renders through the editor's controller as a save would; the shadow's description is the
        // recorded text of what was drawn.
        RenderParams render = new RenderParams();
        render.editor = editor.editorController;
        return shadowOf(render.render()).getDescription();
    }

    /** Taps save and returns the one new picture the editor wrote to the gallery. */
    private Bitmap save(SimpleEditorActivity editor) throws Exception {
        // The row count before the tap, so the save must add exactly one.
        int before = count();
        editor.findViewById(R.id.simple_editor_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(before + 1, count());
        File[] saved = new File(folder.getRoot(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    private void writePicture(String name, int width, int height) throws Exception {
        File picture = new File(folder.getRoot(), "Camera/" + name);
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour: tests check sizes and geometry, not content.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Null during setUp's first write; register then picks the file up itself.
        if (media != null) {
            media.rescan();
        }
    }

    private static void idle() {
        // 300 simulated milliseconds, which runs any tasks posted for that span; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Uri imageUri(String name) {
        // Finds the row by display name and asserts it exists, so an unscanned file fails here.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_display_name=?", new String[]{name}, null)) {
            assertTrue(c.moveToFirst());
            // The picture's URI is the images collection URI with the row's id appended.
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
        // The condition is checked before any looper work, so one already true returns at once;
        // each pass idles 100 simulated ms and sleeps 20 real ms so background threads move on.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            // Fails after 10 seconds of wall time, not simulated time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
