/*
 * Holds an image bitmap, maps it onto the view and records finger strokes in image pixels, either
 * as coloured draw strokes (editMode 0) or as mask strokes (editMode 1). Decoded results arrive in
 * onResult, which caches the previous holder, feeds the GPU processor and passes the bitmap to
 * setSourceBitmap. setSourceBitmap sets baseRect and fitRect and reports them to the crop
 * callback, and it builds a small preview if the view size is known; otherwise previewState 2
 * defers that to applyBounds. handleTouch turns view coordinates into image coordinates and
 * commits each finished gesture. Every redraw request goes through invalidateView. Where host is
 * used it is cast to SimpleEditorActivity, so it must be one.
 */
package app.brush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.fenvaro.media.matrix.proc.GpuImageProc;
import com.fenvaro.media.matrix.proc.algorithms.Algorithm;
import com.fenvaro.simpleeditor.SimpleEditorActivity;

import app.editor.EditorHost;
import app.gesture.BaseTouchHandler;
import app.gesture.LayerTouchController;
import app.gesture.TouchController;
import app.editor.fragments.IndexedOutput;
import app.gpu.DecodeParams;
import app.adjust.ClarityAlgorithm;
import app.adjust.SharpenAlgorithm;
import app.adjust.VignetteAlgorithm;
import app.adjust.SaturationAlgorithm;
import app.adjust.ExposureAlgorithm;
import app.adjust.HighlightShadowAlgorithm;
import app.adjust.TemperatureAlgorithm;
import app.adjust.LutAlgorithm;
import app.adjust.ToneAlgorithm;
import app.adjust.WhiteBalanceAlgorithm;
import app.adjust.ContrastAlgorithm;
import app.adjust.HueAlgorithm;
import ui.animation.TouchState;
import pipeline.TaskCallback;
import crop.CropController;
import editor.CachedBitmap;
import gallery.ai.photoeditor.R;
import crop2.CropCallback;
import loading.Loadable;
import editor.model.CropParams;
import editor.model.AdjustmentParams;
import drawing.DrawPath;
import drawing.PathStroke;
import drawing.Stroke;
import path.PathRecorder;
import app.detector.RotateDetector;
import utils.CoroutineLauncher;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Only handleTouch reacts to input; the gesture-detector callbacks further down do nothing or
 * return false.
 */
public final class BrushLayer extends BaseTouchHandler implements TaskCallback, Loadable {

    /**
     * A shared mutable rectangle; the fields below copy it rather than hold it, so changing them
     * never changes it.
     */
    public static final RectF UNIT_RECT = new RectF(0f, 0f, 1f, 1f);


    public ByteBuffer pixelBuffer;

    public Bitmap previewBitmap;
    public BitmapShader shader;

    public ShapeDrawable magnifierDrawable;


    public Bitmap sourceBitmap;
    public Bitmap editableBitmap;
    public CachedBitmap imageHolder;
    /**
     * Image rectangle in pixels, (0,0,w,h), once setSourceBitmap sees a new size while fitRect
     * still equals it; until then the unit rect.
     */
    public final RectF baseRect = new RectF(UNIT_RECT);
    /**
     * Bounds last passed to applyBounds; its width stays 0 until then, which makes setSourceBitmap
     * defer the preview.
     */
    public final RectF viewSize;
    /**
     * Equals baseRect unless the two already differ when a new bitmap arrives; then only this one
     * takes the new size. updateMatrix scales by it in raw view.
     */
    public final RectF fitRect = new RectF(UNIT_RECT);
    public final RectF viewRect = new RectF(CropController.UNIT_RECT);

    /**
     * Last touch in view pixels; the magnifier is centred on it and setMagnifierRadius moves it to
     * the view centre.
     */
    public float touchX, touchY;
    public BrushHost host;
    public CropParams transform;


    /**
     * Image-to-view matrix, rebuilt by updateMatrix or replaced by setTransform.
     */
    public final Matrix displayMatrix = new Matrix();
    public boolean consumeTouch = true;

    public final ArrayList undoStack = new ArrayList<>();
    public final ArrayList redoStack = new ArrayList<>();
    public Uri imageUri;
    public LutAlgorithm drawPath;

    public final TouchState gestureState = new TouchState(1, null);

    public boolean resized = false;
    /**
     * When set, the next applyBounds clears it and posts message 4 to the host's handler.
     */
    public boolean dirty = false;

    public int brushMode = 1;
    /**
     * Width for new draw strokes, in image pixels once setBrushSize has rescaled it.
     */
    public int strokeWidth = 10;


    /**
     * A move extends the path only once dx or dy from the down point exceeds this value.
     */
    public int touchSlop = 0;


    public final boolean enabled = true;

    public GpuImageProc gpuProc;


    /**
     * Committed draw strokes in order; undoneStrokes is brought back to the same contents after
     * each commit, and historyCount is its size.
     */
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public final ArrayList<Stroke> undoneStrokes = new ArrayList<>();

    /**
     * Filled in at ACTION_UP and then replaced by a new Stroke, so a committed stroke is never
     * changed by the next gesture.
     */
    public Stroke currentStroke = new Stroke();
    /**
     * Path of the gesture in progress, in image pixels; null after ACTION_CANCEL until the next
     * down or move.
     */
    public DrawPath currentPath = null;
    public long lastTapTime = 0;
    public int historyCount = 0;
    public int historyMode = 3;


    /**
     * True once a move passes the touch slop; drawStrokes then also draws the live strokeRecorder.
     */
    public boolean drawing = false;
    /**
     * Live copies of the current gesture for display; each is reset on ACTION_UP or ACTION_CANCEL.
     */
    public PathRecorder strokeRecorder;
    public PathRecorder maskRecorder;
    /**
     * Image pixels per view pixel, computed at each ACTION_DOWN; e.g. a 3000-px-wide bitmap in a
     * 1000-px view gives scaleX 3.
     */
    public float scaleX = 1, scaleY = 1;
    public float downImageX = 0;
    public float downImageY = 0;
    public boolean touchUp = true;
    public Paint strokePaint;
    /**
     * Diameter in view pixels of the dot marking the touch in the magnifier; it is drawn with
     * radius magnifierSize / 2.
     */
    public int magnifierSize = 15;
    public int strokeColor;
    public boolean pendingUpdate = false;
    public boolean sizeChanged = false;
    public Paint drawPaint;
    public Paint bitmapPaint;

    public boolean showMagnifier = true;
    public Paint maskPaint;

    /**
     * Committed mask strokes; redoMaskStrokes is brought back to the same contents after each
     * commit, and maskCount is its size.
     */
    public final ArrayList<PathStroke> maskStrokes = new ArrayList<>();
    public final ArrayList<PathStroke> redoMaskStrokes = new ArrayList<>();

    public int maskCount = 0;
    /**
     * Width for new mask strokes; the constructor converts 30 dp to pixels and setMagnifierRadius
     * rescales it to image pixels.
     */
    public int brushSize = 30;
    public int maskMode = 3;
    /**
     * Extra shrink applied by createPreview on top of the fit-to-view factor.
     */
    public final float scaleFactor = 32;
    /**
     * Result bitmap scaled to the view, built on the first drawMagnifier call and reused
     * afterwards.
     */
    public Bitmap scaledBitmap;
    /**
     * Local matrix for the magnifier shader; drawMagnifier shifts it so the touch point shows in
     * the middle of the box.
     */
    public final Matrix magnifierMatrix = new Matrix();
    public Paint pointPaint;
    public Paint ringPaint;
    public Paint layerPaint;
    /**
     * When true the magnifier box is drawn against the right edge; a touch near the top-left
     * corner sets it and one near the top-right corner clears it.
     */
    public boolean magnifierLeft = false;

    /**
     * Half the magnifier's side in pixels; it is also the margin inside which the view stops
     * centring on the touch.
     */
    public int magnifierMinSize = 150;
    public int magnifierSide = 300;
    public final Matrix scaleMatrix = new Matrix();
    public boolean maskReady = false;
    // 0: nothing pending, 1: preview created, 2: preview waits for the view size
    public int previewState = 0;
    /**
     * Set by BackgroundTask when a crop made after a quarter turn waits to be put back (message 5)
     * on this layer's picture; setSourceBitmap sends message 5 once the picture is here.
     */
    public boolean restoreOnArrival = false;
    public int editMode = 0;  // 0: stroke drawing, 1: mask drawing
    public final ArrayList redoMaskRecords = new ArrayList<>();

    /**
     * Paints and sizes are fixed here; only strokeWidth, brushSize and magnifierSize change later,
     * through the size setters.
     */
    public BrushLayer(Context context, LayerTouchController callback) {
        super(context, callback);
        // unused instances
        new RectF(UNIT_RECT);
        new ArrayList<>();

        // The decode output wraps this layer, as its TaskCallback, with index 1 and is handed to a
        // new GpuImageProc.
        IndexedOutput decodeOutput = new IndexedOutput(1, this);
        viewSize = new RectF();
        DecodeParams decodeParams = new DecodeParams(0L, "", decodeOutput, false, false);
        gpuProc = new GpuImageProc(decodeParams);

        // A 200-px corner effect shared by the draw, mask and point paints, so path corners are
        // drawn rounded.
        float radius = 200.0F;
        CornerPathEffect mCornerEffectUp = new CornerPathEffect(radius);

        strokeRecorder = new PathRecorder();
        maskRecorder = new PathRecorder();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);


        Resources res = context.getResources();
        brushSize = (int) CoroutineLauncher.dpToPx(context, brushSize);
        strokeColor = Color.WHITE;
        drawPaint = new Paint();
        drawPaint.setColor(strokeColor);
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setPathEffect(mCornerEffectUp);
        // With SRC_IN, this paint keeps only the parts of a drawn bitmap that fall where the
        // destination already has pixels.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(false);
        PorterDuffXfermode PORTER_DUFF_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmapPaint.setXfermode(PORTER_DUFF_XFERMODE);


        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.STROKE);
        // The 32 here is overwritten by each stroke's own width in drawMaskStrokes.
        maskPaint.setStrokeWidth(32);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setPathEffect(mCornerEffectUp);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int colors = res.getColor(R.color.simpleEditor_point_color);
        pointPaint.setColor(colors);
        pointPaint.setStrokeWidth(1);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setPathEffect(mCornerEffectUp);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int ringColor = res.getColor(R.color.simpleEditor_yellow);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(8);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        int shadowColors = res.getColor(R.color.simpleEditor_click_color);
        pointPaint.setShadowLayer(2, 2, 2, shadowColors);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        layerPaint = new Paint();
        // Magnifier half-side is 50 dp and the side is twice that; if dpToPx yields 150, the side
        // is 300.
        float magnifierSizes = 50;
        magnifierMinSize = (int) CoroutineLauncher.dpToPx(context, magnifierSizes);
        magnifierSide = magnifierMinSize * 2;

        magnifierDrawable = new ShapeDrawable(new RectShape());
        magnifierDrawable.setBounds(0, 0, magnifierSide, magnifierSide);


        magnifierMatrix.setScale(1.0F, 1.0F);

    }


    /**
     * Scales so the reference rect (fitRect in raw view, else baseRect) fills viewSize, and maps
     * baseRect through that scale to get the target rect. A CropParams that reports a transform
     * then builds the matrix from baseRect to that target instead. In raw view, a translation then
     * moves fitRect's top-left to the view origin. For example, with a 1000x500 view and a
     * 2000x1000 fitRect the scale is 0.5 on both axes, and a fitRect starting at (200,100) would
     * add a translation of (-100,-50).
     */
    public final void updateMatrix(boolean isRawView) {
        RectF rectView = viewSize;
        float scaleX = rectView.width() / (isRawView ? fitRect : baseRect).width();
        float scaleY = rectView.height() / (isRawView ? fitRect : baseRect).height();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        RectF dst = new RectF();
        matrix.mapRect(dst, baseRect);

        if (transform != null && transform.isTransformed()) {
            matrix = transform.createMatrix(baseRect, dst);
        }
        displayMatrix.set(matrix);

        // The translation is worked out from the plain scale alone, even when a transform produced
        // the matrix.
        if (isRawView) {
            matrix.reset();
            matrix.postScale(scaleX, scaleY);

            RectF rectF = new RectF();
            matrix.mapRect(rectF, fitRect);
            displayMatrix.postTranslate(-rectF.left, -rectF.top);
        }

    }


    /**
     * Each committed stroke is drawn with its own colour and width; the live gesture follows with
     * the current colour and width so that it appears on top.
     */
    public final void drawStrokes(Canvas canvas) {
        for (Stroke s : strokes) {
            drawPaint.setColor(s.color);
            drawPaint.setColor(s.color);
            drawPaint.setStrokeWidth(s.width);
            canvas.drawPath(s.path, drawPaint);
        }
        if (drawing) {
            drawPaint.setColor(strokeColor);
            drawPaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(strokeRecorder, drawPaint);
        }
    }

    /**
     * Opens an offscreen layer over rect and leaves it open, returning its save count; the caller
     * must restore to that count to composite the mask.
     */
    public final int drawMaskStrokes(Canvas canvas, RectF rect) {
        int saved = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        canvas.save();
        for (PathStroke s : maskStrokes) {
            maskPaint.setStrokeWidth(s.width);
            canvas.drawPath(s.path, maskPaint);
        }
        canvas.restore();
        return saved;
    }


    /**
     * Draws a zoomed square around the touch. The first call needs a non-null resultBitmap to
     * build scaledBitmap. Each call copies scaledBitmap, draws the result and a dot with a ring at
     * the touch, and uses the copy as the shader of the square drawable.
     */
    public final void drawMagnifier(Canvas canvas, Bitmap resultBitmap) {


        if (scaledBitmap == null && resultBitmap != null) {
            float resX = viewSize.width() * 1.0F / sourceBitmap.getWidth();
            float resY = viewSize.height() * 1.0F / sourceBitmap.getHeight();
            scaleMatrix.postScale(resX, resY);
            scaledBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(),
                    resultBitmap.getHeight(), scaleMatrix, false);
        }


        // Copying per call keeps the dot and ring off the cached scaledBitmap.
        Bitmap magnifierBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);

        int bitmapWidth = magnifierBitmap.getWidth();
        int bitmapHeight = magnifierBitmap.getHeight();


        Canvas magnifierCanvas = new Canvas(magnifierBitmap);

        magnifierCanvas.drawBitmap(resultBitmap, scaleMatrix, layerPaint);
        int height = magnifierSize / 2;
        magnifierCanvas.drawCircle(touchX, touchY, height, pointPaint);
        magnifierCanvas.drawCircle(touchX, touchY, height, ringPaint);


        shader = new BitmapShader(magnifierBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        magnifierDrawable.getPaint().setShader(shader);

        // Away from the edges the shader is shifted so the touch lands at the box centre: with
        // magnifierMinSize 150 and a touch at (500,600) the shift is (-350,-450), so (500,600)
        // shows at (150,150). Near corners and edges the shift is clamped to show the bitmap's own
        // border region.
        if (touchX > magnifierMinSize && touchX < bitmapWidth - magnifierMinSize && touchY > magnifierMinSize && touchY < bitmapHeight - magnifierMinSize) {
            float x = magnifierMinSize - touchX;
            float y = magnifierMinSize - touchY;
            magnifierMatrix.setTranslate(x, y);
        } else if (touchX < magnifierMinSize && touchY < magnifierMinSize) {
            magnifierMatrix.setTranslate(0, 0);
        } else if (touchX < magnifierMinSize && touchY > bitmapHeight - magnifierMinSize) {
            magnifierMatrix.setTranslate(0, magnifierSide - bitmapHeight);
        } else if (touchX > bitmapWidth - magnifierMinSize && touchY < magnifierMinSize) {
            magnifierMatrix.setTranslate(magnifierSide - bitmapWidth, 0);
        } else if (touchX > bitmapWidth - magnifierMinSize && touchY > bitmapHeight - magnifierMinSize) {
            magnifierMatrix.setTranslate(magnifierSide - bitmapWidth, magnifierSide - bitmapHeight);
        } else if (touchX < magnifierMinSize) {
            float y = magnifierMinSize - touchY * 1.0F;
            magnifierMatrix.setTranslate(0, y);
        } else if (touchY < magnifierMinSize) {
            float x = magnifierMinSize - touchX * 1.0F;
            magnifierMatrix.setTranslate(x, 0);
        } else if (touchY > bitmapHeight - magnifierMinSize) {
            float x = magnifierMinSize - touchX * 1.0F;
            magnifierMatrix.setTranslate(x, magnifierSide - bitmapHeight);
        } else if (touchX > bitmapWidth - magnifierMinSize) {
            float y = magnifierMinSize - touchY * 1.0F;
            magnifierMatrix.setTranslate(magnifierSide - bitmapWidth, y);
        }


        // The box moves away from a touch in the top corners; elsewhere it keeps its last side.
        if (touchX < magnifierSide && touchY < magnifierSide) {
            magnifierLeft = true;
        } else if (touchX > bitmapWidth - magnifierSide && touchY < magnifierSide) {
            magnifierLeft = false;
        }
        if (magnifierLeft) {
            magnifierDrawable.setBounds(bitmapWidth - magnifierSide, 0, bitmapWidth, magnifierSide);
        } else {
            magnifierDrawable.setBounds(0, 0, magnifierSide, magnifierSide);
        }

        magnifierDrawable.getPaint().getShader().setLocalMatrix(magnifierMatrix);
        magnifierDrawable.draw(canvas);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        // A 5-px white frame outlines the box on whichever side it sits.
        if (magnifierLeft) {

            canvas.drawRect(viewSize.width() - magnifierSide, 0, (float) bitmapWidth, magnifierSide, strokePaint);
        } else {

            canvas.drawRect(0, 0, magnifierSide, magnifierSide, strokePaint);
        }


    }


    /**
     * Unlike updateMatrix, maps baseRect straight onto viewSize; the params are kept so a later
     * updateMatrix applies them again.
     */
    public final void setTransform(CropParams cropParams) {
        Matrix matrix = cropParams.createMatrix(baseRect, viewSize);
        transform = cropParams;
        displayMatrix.set(matrix);
        invalidateView();
    }

    /**
     * Does nothing when there is no controller or callback.
     */
    public final void invalidateView() {
        final TouchController config = controller;
        if (config != null) {
            CropCallback callback = config.callback;
            if (callback != null) {
                callback.onReset();
            }
        }
    }


    /**
     * Shrinks the bitmap to fit the view, then by another 32. For example, 4000x3000 in a
     * 1000x1000 view gives a factor of max(4,3) = 4, so the preview is round(4000/32/4) = 31 by
     * round(3000/32/4) = 23. Each side is at least 8.
     */
    public final void createPreview(Bitmap bm) {
        if (bm == null||viewSize==null) {
            return;

        }

        final float scaleFactor = Math.max(
                (float) bm.getWidth() / viewSize.width(),
                (float) bm.getHeight() / viewSize.height());


        final int width = Math.round(bm.getWidth() / this.scaleFactor / scaleFactor);
        final int height = Math.round(bm.getHeight() / this.scaleFactor / scaleFactor);

        previewBitmap = Bitmap.createScaledBitmap(bm, Math.max(width, 8), Math.max(height, 8), false);


        previewState = 1;
    }

    /**
     * intensity is value / 100. For example, a value of 50 gives 0.5, which sets a
     * VignetteAlgorithm amount of 0.5*2500+5000 = 6250 and a TemperatureAlgorithm amount of 90.
     * Algorithms of any other type are left unchanged.
     */
    public final void applyAdjustment(AdjustmentParams adjustment) {
        Algorithm algorithm = adjustment.algorithm;
        float intensity = adjustment.value / 100f;
        // Each branch sets the algorithm's amount and its matching parameter key; LutAlgorithm
        // keeps the table its filter item loaded.
        if (algorithm instanceof ContrastAlgorithm) {
            ((ContrastAlgorithm) algorithm).amount = intensity;
            ((ContrastAlgorithm) algorithm).params.setFloat("sharpness", intensity);
        } else if (algorithm instanceof SaturationAlgorithm) {
            ((SaturationAlgorithm) algorithm).amount = intensity / 2;
            ((SaturationAlgorithm) algorithm).params.setFloat("contrast", 1f + intensity / 2);
        } else if (algorithm instanceof HueAlgorithm) {
            ((HueAlgorithm) algorithm).amount = intensity;
            ((HueAlgorithm) algorithm).params.setFloat("vibrance", 0f + intensity);
        } else if (algorithm instanceof SharpenAlgorithm) {
            ((SharpenAlgorithm) algorithm).amount = intensity;
            ((SharpenAlgorithm) algorithm).params.setFloat("brightness", 0.2f * intensity);
        } else if (algorithm instanceof WhiteBalanceAlgorithm) {
            ((WhiteBalanceAlgorithm) algorithm).amount = intensity;
            ((WhiteBalanceAlgorithm) algorithm).params.setFloat("saturation", 1f + intensity);
        } else if (algorithm instanceof HighlightShadowAlgorithm) {
            ((HighlightShadowAlgorithm) algorithm).setStrength(intensity);
        } else if (algorithm instanceof ExposureAlgorithm) {
            ((ExposureAlgorithm) algorithm).amount = intensity;
            ((ExposureAlgorithm) algorithm).params.setFloat("exposure", intensity);
        } else if (algorithm instanceof TemperatureAlgorithm) {
            ((TemperatureAlgorithm) algorithm).amount = intensity * 180f;
            ((TemperatureAlgorithm) algorithm).extraParams.setFloat("hueAdjust", ((TemperatureAlgorithm) algorithm).amount);
        } else if (algorithm instanceof ClarityAlgorithm) {
            ((ClarityAlgorithm) algorithm).amount = intensity;
            ((ClarityAlgorithm) algorithm).params.setFloat("intensity", intensity);
        } else if (algorithm instanceof VignetteAlgorithm) {
            ((VignetteAlgorithm) algorithm).amount = intensity * 2500f + 5000f;
            ((VignetteAlgorithm) algorithm).params.setFloat("temperature", ((VignetteAlgorithm) algorithm).amount);
        } else if (algorithm instanceof ToneAlgorithm) {
            ((ToneAlgorithm) algorithm).amount = adjustment.grainAmount / 100f;
            ((ToneAlgorithm) algorithm).params.setFloat("grain_amount", ((ToneAlgorithm) algorithm).amount);
            ((ToneAlgorithm) algorithm).secondaryAmount = adjustment.grainSize / 100f;
            ((ToneAlgorithm) algorithm).params.setFloat("grain_size", ((ToneAlgorithm) algorithm).secondaryAmount);
        } else if (algorithm instanceof LutAlgorithm) {
            ((LutAlgorithm) algorithm).params.setFloat("intensity", intensity);
        }

    }


    /**
     * Stores the bounds and, if an image is present, rebuilds the matrix and builds a preview that
     * setSourceBitmap deferred. Returns consumeTouch.
     */
    @Override
    public final boolean applyBounds(RectF bounds, boolean isRawView) {
        viewSize.set(bounds);
        if (sourceBitmap != null) {
            updateMatrix(isRawView);

            if (previewState == 2) {
                createPreview(sourceBitmap);
            }
        }


        if (host != null && dirty) {
            dirty = false;
            SimpleEditorActivity host = (SimpleEditorActivity) this.host;
            Handler handler = host.handler;
            if (handler != null) {
                // Removing any pending message 4 first means repeated calls within 100 ms post
                // only one.
                handler.removeMessages(4);
                host.handler.sendEmptyMessageDelayed(4, 100L);
            }
        }
        return consumeTouch;
    }


    /**
     * A null bitmap changes nothing but still asks for a redraw.
     */
    public final void setSourceBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            sourceBitmap = bitmap;


            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // For example, the first 4000x3000 bitmap, with both rects still at the unit rect,
            // sets both to (0,0,4000,3000). If fitRect already differs from baseRect, only fitRect
            // takes the new size.
            if ((baseRect.width() != width || baseRect.height() != height) ) {
                if (!fitRect.equals(baseRect)) {
                    fitRect.set(0, 0, width, height);
                } else {
                    baseRect.set(0, 0, width, height);
                    fitRect.set(baseRect);
                }

                //回调
                final TouchController config = controller;
                if (config != null) {
                    CropCallback callback = config.callback;
                    if (callback != null) {
                        callback.onRectChanged(baseRect, fitRect, false);
                    }
                }
            }

            // The crop goes back (message 5) on this picture, not on the empty starting frame,
            // 100 ms on so that the view is laid out for it first.
            if (restoreOnArrival) {
                restoreOnArrival = false;
                ((SimpleEditorActivity) host).handler.sendEmptyMessageDelayed(5, 100L);
            }

            // Without a laid-out view the preview waits for applyBounds.
            if (viewSize.width() > 0) {
                createPreview(bitmap);
            } else {
                previewState = 2;
            }

        }
        invalidateView();
    }

    @Override
    public final boolean handleTouch(MotionEvent event) {
        if (!enabled){
            return false;
        }

        switch (event.getAction()) {

            // Without a bitmap the scales keep their last values, which start at 1. With scaleX 3,
            // a touch at x=200 starts the path at image x=600.
            case MotionEvent.ACTION_DOWN:
                drawing = false;
                touchUp = false;
                if (sourceBitmap != null && viewSize != null) {
                    scaleX = sourceBitmap.getWidth() / viewSize.width();
                    scaleY = sourceBitmap.getHeight() / viewSize.height();
                }
                downImageX = event.getX() * scaleX;
                downImageY = event.getY() * scaleY;
                touchX = event.getX();
                touchY = event.getY();
                currentPath = new DrawPath();
                currentPath.moveTo(downImageX, downImageY);
                if (editMode == 0) {
                    strokeRecorder.moveTo(downImageX, downImageY);
                } else if (editMode == 1) {
                    maskRecorder.moveTo(downImageX, downImageY);
                }

                break;

            // Recreates the path at the move point if a cancel cleared it.
            case MotionEvent.ACTION_MOVE:
                touchUp = false;

                touchX = event.getX();
                touchY = event.getY();
                float imageX = touchX * scaleX;
                float imageY = touchY * scaleY;
                if (currentPath == null) {
                    currentPath = new DrawPath();

                    currentPath.moveTo(imageX, imageY);
                }

                int dx = (int) (imageX - downImageX);
                int dy = (int) (imageY - downImageY);
                // Distance is measured from the down point, so after leaving the slop every move
                // adds a point, except while the finger is back within the slop.
                boolean isMoved = Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (isMoved) {
                    drawing = true;
                    currentPath.lineTo(imageX, imageY);
                    if (editMode == 0) {
                        strokeRecorder.lineTo(imageX, imageY);
                    } else if (editMode == 1) {
                        maskRecorder.lineTo(imageX, imageY);
                    }
                    invalidateView();
                }
                break;
            // A tap with no movement still commits a path that holds only its start point.
            case MotionEvent.ACTION_UP:

                drawing = false;
                touchUp = true;

                long timeDiff = System.currentTimeMillis() - lastTapTime;
                // 时间间隔很短时认为无效操作（如误触）
                if (timeDiff > 0) {

                    if (currentPath != null) {
                        if (editMode == 0) {
                            currentStroke.path = currentPath;
                            strokeRecorder.reset();
                            currentStroke.color = strokeColor;
                            currentStroke.width = strokeWidth;
                            strokes.add(currentStroke);
                            undoneStrokes.add(currentStroke);
                            currentStroke = new Stroke();

                            // Brings the mirror list back to exactly the committed strokes if the
                            // two have drifted apart.
                            if (undoneStrokes.size() != strokes.size()) {
                                undoneStrokes.clear();
                                undoneStrokes.addAll(strokes);
                            }

                            historyCount = undoneStrokes.size();
                            historyMode = 2;
                            // Tells the host that there is a committed stroke, so it can update
                            // its draw buttons.
                            if (host != null) {
                                SimpleEditorActivity host1 = (SimpleEditorActivity) host;
                                host1.drawHistoryState = 2;
                                host1.updateDrawButtons(2);
                            }
                        } else if (editMode == 1) {
                            PathStroke stroke = new PathStroke();
                            stroke.path = currentPath;
                            stroke.width = brushSize;
                            maskStrokes.add(stroke);
                            redoMaskStrokes.add(stroke);
                            maskRecorder.reset();
                            if (redoMaskStrokes.size() != maskStrokes.size()) {
                                redoMaskStrokes.clear();
                                redoMaskStrokes.addAll(maskStrokes);
                            }
                            maskCount = redoMaskStrokes.size();
                            maskMode = 2;
                            if (host != null) {
                                SimpleEditorActivity host2 = (SimpleEditorActivity) host;
                                host2.drawHistoryState = 2;
                                host2.updateDrawButtons(2);
                            }
                        }
                    }
                }
                lastTapTime = System.currentTimeMillis();
                invalidateView();
                break;
            // Drops the gesture without committing anything.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                touchUp = true;
                currentPath = null;
                if (editMode == 0) {
                    strokeRecorder.reset();
                } else if (editMode == 1) {
                    maskRecorder.reset();
                }
                invalidateView();
                break;
        }


        // Every event is reported as consumed.
        return true;
    }

    /**
     * A null holder is ignored. Otherwise the previous holder is cached before being replaced.
     */
    @Override
    public final void onResult(Object object) {
        CachedBitmap holder = (CachedBitmap) object;

        if (holder != null) {
            if (imageHolder != null) {
                imageHolder.cacheBitmap();
            }
            imageHolder = holder;
            Bitmap bitmap = imageHolder.bitmap;
            if (bitmap != null) {
                try {
                    // An editable copy is made only once, and only from a mutable bitmap that has
                    // not been recycled; on OutOfMemoryError it stays null and loading carries on.
                    if (editableBitmap == null && bitmap.isMutable() && !bitmap.isRecycled()) {
                        Bitmap.Config config = bitmap.getConfig();
                        editableBitmap = bitmap.copy(config, true);
                    }
                } catch (OutOfMemoryError e) {
                    Log.e("SingleImageLayer", " e=" + e.getMessage());
                }

                if (gpuProc != null && !gpuProc.released) {
                    // 更新处理器输入
                    gpuProc.setInputBitmap(bitmap);
                }
            }
            // Runs even if the holder's bitmap is null; then only a redraw is requested.
            setSourceBitmap(bitmap);

        }

    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onRotate(RotateDetector detector) {
        return false;
    }

    /**
     * Scales a view-pixel size to image pixels: a size of 20 with a 3000-px bitmap in a 1000-px
     * view gives strokeWidth 60. magnifierSize stays in view pixels. Without a bitmap or a view
     * width the size is used unscaled.
     */
    public final void setBrushSize(int brushSize) {
        strokeWidth = brushSize;
        magnifierSize=brushSize;
        if (sourceBitmap != null) {
            RectF rectView = viewSize;
            if (rectView.width()!= 0) {
                float factor = sourceBitmap.getWidth() / rectView.width();

                strokeWidth = (int) (factor * strokeWidth);

            }
        }
        invalidateView();


    }
    /**
     * Converts dp to pixels, then scales brushSize to image pixels the same way. It also moves the
     * touch point to the view centre, so the magnifier shows the middle of the image.
     */
    public final void setMagnifierRadius(int magnifierRadius) {
        magnifierSize = brushSize = (int) CoroutineLauncher.dpToPx(context, magnifierRadius);
        if (sourceBitmap != null) {
            RectF rectView = viewSize;
            if (rectView.width() != 0) {

                float factor = sourceBitmap.getWidth() / rectView.width();
                brushSize = (int) (factor * brushSize);

                touchX = rectView.width() / 2;
                touchY = rectView.height() / 2;
            }

        }

        invalidateView();
    }

    /**
     * The layer's GPU chain (SimpleEditorActivity.startPreviewProcessing copies the editor's
     * EffectCatalog.allAlgorithms in).
     */
    public final ArrayList algorithms = new ArrayList<>();

    /**
     * The tune panel's remembered choice (position: the selected tune item), handed back to the
     * tune panel when it opens again, as gestureState does for the filter strip.
     */
    public final TouchState adjustInfo = new TouchState(2, null);

    /**
     * Set once the editor view has given this layer its size (layerBounds), so later calls to
     * EditorView.setEditor keep it.
     */
    public boolean boundsReady = false;
    /**
     * Bounds from the editor view; until they are set they are empty, and applyBounds(boolean)
     * would then set viewSize to zero size.
     */
    public final RectF layerBounds = new RectF();

    /**
     * The crop as last mapped onto the image (CropControllerView.applyCrop).
     */
    public final RectF lastMappedRect = new RectF();

    /**
     * Applies the bounds the editor view gave this layer (layerBounds).
     */
    public final boolean applyBounds(boolean isRawView) {
        return applyBounds(layerBounds, isRawView);
    }

    /**
     * The GPU chain rendered a new frame into bitmap (the shown source bitmap): redraw.
     */
    public final void onBitmapUpdated(Bitmap bitmap) {
        // The argument is not read; only a redraw is requested.
        invalidateView();
    }

    /**
     * The draw panel's brush size (DrawFragment through its controller).
     */
    public final void setMode(int size) {
        setBrushSize(size);
    }

    /**
     * The mosaic panel's brush size in dp.
     */
    public final void setMosaicSize(int size) {
        setMagnifierRadius(size);
    }

    /**
     * Redraws the layer (the mosaic panel after clearing its strokes).
     */
    public final void refresh() {
        invalidateView();
    }
}
