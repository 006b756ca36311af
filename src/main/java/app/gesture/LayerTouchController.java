/*
 * Concrete TouchController that paints its layers, each treated as a BrushLayer, onto the view
 * canvas. For each layer with a source bitmap, draw makes a mutable copy. While the size is
 * unchanged, it paints the mask strokes, the in-progress mask path, an optional preview and the
 * recorded strokes onto that copy. It then draws the copy through the layer's display matrix and
 * adds the touch indicator and magnifier as the layer's touch flags require. The bounds rectangles
 * start as the unit rectangle, and boundsSet starts false.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Iterator;

import app.brush.BrushLayer;

public final class LayerTouchController extends TouchController {
    /**
     * Unit rectangle (0,0)-(1,1) that seeds all three bounds rectangles; each gets its own copy,
     * so changing one leaves this constant alone.
     */
    public static final RectF UNIT_RECT = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    public final RectF viewBounds;
    public final RectF sourceBounds;
    public float boundsLeft;
    public float boundsTop;
    public boolean boundsSet;
    /** Set while the editor loads its image (BackgroundTask mode 0 clears it). */
    public boolean busy;
    public float boundsRight;
    public float boundsBottom;
    public final RectF finalBounds;

    public LayerTouchController(Context context) {
        super(context);
        RectF rectF = UNIT_RECT;
        this.viewBounds = new RectF(rectF);
        this.sourceBounds = new RectF(rectF);
        this.finalBounds = new RectF(rectF);
        this.boundsSet = false;
    }

    public final void draw(Canvas canvas) {
        Bitmap bitmap;
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            BaseTouchHandler baseTouchHandler = (BaseTouchHandler) it.next();
            // Every item is cast to BrushLayer, so any other BaseTouchHandler subclass in the list
            // makes draw throw ClassCastException.
            BrushLayer brushLayer = (BrushLayer) baseTouchHandler;
            Matrix matrix = brushLayer.displayMatrix;
            if (brushLayer.sourceBitmap != null) {
                try {
                    // Work on a mutable copy so the layer's own bitmaps stay untouched.
                    if (!brushLayer.sizeChanged || (bitmap = brushLayer.editableBitmap) == null) {
                        // The edited bitmap is copied only when the size has changed and it
                        // exists; otherwise the source is copied, keeping its config and made
                        // mutable.
                        bitmap = brushLayer.sourceBitmap.copy(brushLayer.sourceBitmap.getConfig(), true);
                    } else {
                        bitmap = bitmap.copy(bitmap.getConfig(), true);
                    }
                    System.currentTimeMillis();
                    // After a size change compositing is skipped and the copied edited bitmap is
                    // drawn as it stands.
                    if (!brushLayer.sizeChanged) {
                        Canvas canvas2 = new Canvas(bitmap);
                        // drawMaskStrokes returns a save count; restoreToCount below pops whatever
                        // it pushed, once the mask path and preview are drawn.
                        int drawMaskStrokes = brushLayer.drawMaskStrokes(canvas2, brushLayer.baseRect);
                        canvas2.save();
                        if (brushLayer.drawing) {
                            brushLayer.maskPaint.setStrokeWidth(brushLayer.brushSize);
                            canvas2.drawPath(brushLayer.maskRecorder, brushLayer.maskPaint);
                        }
                        canvas2.restore();
                        if (brushLayer.previewBitmap != null) {
                            Matrix matrix2 = new Matrix();
                            matrix2.set(matrix);
                            // setScale replaces the values copied from the display matrix, so the
                            // preview is only stretched to the source size; e.g. a 500x250 preview
                            // over a 1000x500 source gets scale 2 on both axes.
                            matrix2.setScale(brushLayer.sourceBitmap.getWidth() * 1.0f / brushLayer.previewBitmap.getWidth(), brushLayer.sourceBitmap.getHeight() * 1.0f / brushLayer.previewBitmap.getHeight());
                            canvas2.drawBitmap(brushLayer.previewBitmap, matrix2, brushLayer.bitmapPaint);
                        }
                        canvas2.restoreToCount(drawMaskStrokes);
                        brushLayer.drawStrokes(canvas2);
                    }
                    // The composited copy goes to the view through the display matrix, which maps
                    // layer pixels to screen coordinates.
                    canvas.drawBitmap(bitmap, matrix, brushLayer.strokePaint);
                    // The indicator shows while touchUp is false and also after it turns true for
                    // as long as pendingUpdate is set; both circles share the same centre and
                    // size.
                    if (!brushLayer.touchUp || brushLayer.pendingUpdate) {
                        canvas.drawCircle(brushLayer.touchX, brushLayer.touchY, brushLayer.magnifierSize / 2, brushLayer.pointPaint);
                        canvas.drawCircle(brushLayer.touchX, brushLayer.touchY, brushLayer.magnifierSize / 2, brushLayer.ringPaint);
                    }
                    // The magnifier shows only while touchUp is false, and it reads from the
                    // composited copy.
                    if (!brushLayer.touchUp) {
                        brushLayer.drawMagnifier(canvas, bitmap);
                    }
                } catch (OutOfMemoryError unused) {
                    // No memory for a copy: draw straight onto the source bitmap instead.
                    canvas.drawBitmap(brushLayer.sourceBitmap, matrix, brushLayer.strokePaint);
                    // Strokes are then written into the source bitmap itself, so this path changes
                    // the layer's source pixels.
                    brushLayer.drawStrokes(new Canvas(brushLayer.sourceBitmap));
                }
            }
        }
        Iterator it2 = this.items.iterator();
        while (it2.hasNext()) {
            BaseTouchHandler baseTouchHandler2 = (BaseTouchHandler) it2.next();
        }
    }
}
