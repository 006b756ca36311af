/*
 * Sizes itself to fit the aspect ratio of a source or final rectangle inside its padded measure
 * space, draws through a TouchController and forwards touches to it. New rectangles arrive through
 * onRectChanged, which stores copies and posts a DismissCallback. onLayout pushes the editor size
 * to the LayerTouchController and its layers when the bounds differ, and refits the crop
 * controller view when the final rect is not in use or rotateView is set. setEditor and
 * setLayerOverEditor apply the current view size at once if a layout has already happened;
 * otherwise they only store the reference. The casts assume the controller is a
 * LayerTouchController whose items are BrushLayers, and that the crop callback is a
 * CropControllerView.
 */
package com.fenvaro.layerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.activity.DismissCallback;

import app.brush.BrushLayer;
import crop2.CropCallback;
import crop2.CropCallback2;
import com.fenvaro.simpleeditor.view.CropControllerView;
import crop.CropController;
import app.gesture.BaseTouchHandler;
import app.gesture.LayerTouchController;
import app.gesture.TouchController;
import app.gesture.TouchItems;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;

public class EditorView extends View implements CropCallback {
    /**
     * Used only as the starting value copied into finalRect and editorRect.
     */
    public static final RectF UNIT_RECT = new RectF(0.0F, 0.0F, 1.0F, 1.0F);

    public final VelocityTracker velocityTracker;
    public CropCallback2 mCropController;
    public TouchController editor;
    public boolean laidOut;
    /**
     * The default of 5 is replaced in the constructor by a dimension resource; onMeasure subtracts
     * it from each side.
     */
    public int padding = 5;
    public int editorWidth;
    public int editorHeight;
    /**
     * Zero means the aspect ratio comes from the active rect; any other value overrides it in
     * onMeasure.
     */
    public float ratio = 0.0F;
    /**
     * Chooses which rect onMeasure reads, and is passed to the layers when bounds are applied.
     */
    public boolean useFinalRect = false;
    /**
     * Stays 0 until the first onDraw, because only the Canvas reports these limits.
     */
    public int maxBitmapHeight;
    public int maxBitmapWidth;
    /**
     * Until onRectChanged runs, this 720x1280 default gives an aspect ratio of 0.5625.
     */
    public final RectF sourceRect = new RectF(0.0F, 0.0F, 720.0F, 1280.0F);
    public final RectF finalRect;
    public final RectF editorRect;
    public int screenHeight;
    /**
     * While true, onMeasure keeps the last editor size instead of recomputing it.
     */
    public boolean finalSave;
    /**
     * Forces a crop refit in onLayout even when the final rect is in use; it is cleared after one
     * refit.
     */
    public boolean rotateView;
    /**
     * While true, onTouchEvent consumes every event without forwarding it.
     */
    public boolean shieldGesture;

    public EditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.finalRect = new RectF(UNIT_RECT);
        this.editorRect = new RectF(UNIT_RECT);
        this.screenHeight = 0;
        this.finalSave = false;
        this.rotateView = false;
        this.shieldGesture = false;
        // Below API 28 the view draws in a software layer (type 1 is View.LAYER_TYPE_SOFTWARE).
        if (Build.VERSION.SDK_INT < 28) {
            setLayerType(1, null);
        }

        this.padding = getResources().getDimensionPixelSize(R.dimen.layer_editor_padding);
        // Obtained once here and cleared in onDetachedFromWindow.
        this.velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public final void onRectChanged(RectF sourceRect, RectF finalRect, boolean useFinalRect) {
        // RectF.set copies the values, so callers may keep changing their own rects afterwards.
        this.sourceRect.set(sourceRect);
        this.finalRect.set(finalRect);
        this.useFinalRect = useFinalRect;
        // The follow-up work is posted to the UI thread rather than run inside this callback.
        this.post(new DismissCallback(11, this));
    }

    @Override
    public final void onReset() {
        // postInvalidate is used so the redraw can be requested from any thread.
        this.postInvalidate();
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        // Reporting true makes the framework treat this view as a text editor when it decides on
        // input method handling.
        return true;
    }

    public int getEditorHeight() {
        return this.editorHeight;
    }

    public int getEditorWidth() {
        return this.editorWidth;
    }

    public Bitmap getFinalBitmap() {
        return null;
    }

    public int getMaxHeight() {
        return this.maxBitmapHeight;
    }

    public int getMaxWidth() {
        return this.maxBitmapWidth;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        if (canvas != null) {
            // Refreshed on every draw so the getters report the current canvas limits.
            this.maxBitmapHeight = canvas.getMaximumBitmapHeight();
            this.maxBitmapWidth = canvas.getMaximumBitmapWidth();
        }

        if (this.editor != null) {
            this.editor.draw(canvas);
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            int action = event.getAction();
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Set on the first layout; setEditor and setLayerOverEditor check it to decide whether to
        // apply sizes at once.
        if (!this.laidOut) {
            this.laidOut = true;
        }

        // The editor rect starts at the view origin and uses the size computed in onMeasure, not
        // the view's raw bounds.
        this.editorRect.set(0.0F, 0.0F, (float) this.editorWidth, (float) this.editorHeight);
        if (this.editor != null) {
            LayerTouchController controller = (LayerTouchController) this.editor;
            RectF viewBounds = controller.viewBounds;
            boolean sameBounds = viewBounds.equals(this.editorRect);
            RectF finalBounds = controller.finalBounds;
            // Layers are only told about bounds that actually changed
            if (!sameBounds || !finalBounds.equals(this.finalRect) || !controller.boundsSet) {
                controller.boundsSet = true;
                viewBounds.set(this.editorRect);
                controller.sourceBounds.set(this.sourceRect);
                finalBounds.set(this.finalRect);
                // Each layer gets the same editor rect and final-rect flag.
                for (BaseTouchHandler layer : (Iterable<BaseTouchHandler>) controller.items) {
                    layer.applyBounds(this.editorRect, this.useFinalRect);
                }
            }
        }

        // The crop view is refit whenever the final rect is off, and just once after
        // setRotateView(true) when it is on.
        if (!this.useFinalRect || this.rotateView) {
            if (this.mCropController != null) {
                float editorWidth = (float) this.editorWidth;
                float editorHeight = (float) this.editorHeight;
                CropControllerView cropModel = (CropControllerView) this.mCropController;
                RectF cropModelRect = cropModel.imageRect;
                cropModelRect.set(0.0F, 0.0F, editorWidth, editorHeight);
                CropController controller = cropModel.cropModel;
                ((CropController) controller).setCropBounds(cropModelRect);
                ((CropController) controller).updateSizeLabel();
                cropModel.updateCenterMatrix();
                cropModel.invalidate();
                // Cleared only when a crop controller exists, so the request waits until one is
                // set.
                this.rotateView = false;
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        float width;
        float height;
        int size = MeasureSpec.getSize(i);// 总宽
        int size2 = MeasureSpec.getSize(i2);// view的实际高
        int i4 = size - (this.padding * 2);// 实际可用宽
        int i5 = size2 - (this.padding * 2);// 实际可用高
        // A zero or unspecified height falls back to screenHeight, then to the available width,
        // which gives a square area.
        if (i5 <= 0) {
            i5 = this.screenHeight;
            if (i5 <= 0) {
                i5 = i4;
            }
        }
        if (this.useFinalRect) {
            width = this.finalRect.width();
            height = this.finalRect.height();
        } else {
            width = this.sourceRect.width();
            height = this.sourceRect.height();
        }
        // Example: a parent of 1080x1920 with padding 20 gives 1040x1880 available. A 720x1280
        // source gives f = 0.5625, which takes the tall branch: height 1880, width
        // (int)(1880*0.5625) = 1057. That is more than 1040, so the width becomes 1040 and the
        // height (int)(1040/0.5625) = 1848.
        float f = width / height;
        float f2 = this.ratio;
        // A ratio set through setRadio replaces the rect's aspect ratio.
        if (f2 != 0) {
            f = f2;
        }
        if (!this.finalSave) {
            // For a wide image the width is filled first. For example, f = 16/9 with 1040
            // available gives a height of 585, which is clamped to the available height if it is
            // larger.
            if (f > 1.0f) {
                this.editorWidth = i4;
                this.editorHeight = (int) (((float) i4) / f);
                if (this.editorHeight > i5) {
                    this.editorHeight = i5;
                    this.editorWidth = (int) (((float) i5) * f);
                }
            } else if (f == 1.0f) {
                // A square takes the smaller of the two available sides.
                if (i4 >= i5) {
                    this.editorWidth = i5;
                    this.editorHeight = i5;
                } else {
                    this.editorWidth = i4;
                    this.editorHeight = i4;
                }
            } else {
                this.editorHeight = i5;
                this.editorWidth = (int) (((float) i5) * f);
                if (this.editorWidth > i4) {
                    this.editorWidth = i4;
                    this.editorHeight = (int) ((((float) i4) * 1.0f) / f);
                }
            }
        }
        Log.e("EditorView", "getFinalBitmap mEditorWidth =" + this.editorWidth + " mEditorHeight=" + this.editorHeight);
        // The measured size is the fitted editor size itself, so the padding is not added back and
        // the view is smaller than the space it was offered.
        setMeasuredDimension(this.editorWidth, this.editorHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true still consumes the event, so nothing behind this view receives it.
        if (this.shieldGesture) {
            return true;
        }
        boolean handled = true;
        TouchController touchController = this.editor;
        if (touchController != null) {
            TouchItems touchItems = touchController.items;
            BaseTouchHandler selected = touchItems.selected;
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && !touchController.enabled) {
                for (int i = touchItems.items.size() - 1; i >= 0; i--) {
                    touchItems.get(i);
                }
            }
            if (selected != null) {
                for (BaseTouchHandler layer : (Iterable<BaseTouchHandler>) touchItems) {
                }
            }
            if (selected != null) {
                motionEvent.getAction();
            }
            // With a selected layer, touches go only to that layer, and only while enabled is set;
            // otherwise the event is reported as not handled.
            if (selected != null) {
                Log.d("Editor", "onTouchEvent: editingLayer != null");
                handled = touchController.enabled ? selected.handleTouch(motionEvent) : false;
            } else {
                // With no selected layer, the rotate and scale detectors see every event, but the
                // gesture detector runs only when neither gesture is active and enabled is off.
                // With enabled on, the event counts as handled.
                touchController.rotateDetector.handleTouch(motionEvent);
                touchController.scaleDetector.onTouchEvent(motionEvent);
                if (!touchController.scaling && !touchController.rotating && !touchController.enabled) {
                    handled = touchController.gestureDetector.onTouchEvent(motionEvent);
                } else if (touchController.enabled && selected != null) {
                    handled = selected.handleTouch(motionEvent);
                }
            }
            return handled;
        }
        // Without an editor the view does not consume touches.
        return false;
    }

    public void setEditor(TouchController touchController) {
        // Before the first layout the controller is only stored, and onLayout applies bounds
        // later.
        if (this.laidOut && touchController != null) {
            float width = (float) this.getWidth();
            float height = (float) this.getHeight();
            boolean useFinalRect = this.useFinalRect;
            LayerTouchController controller = (LayerTouchController) touchController;
            RectF viewBounds = controller.viewBounds;
            // Compares the controller's view bounds against the current view size at the origin.
            boolean sameBounds = viewBounds.left == 0.0F && viewBounds.top == 0.0F
                    && viewBounds.right == width && viewBounds.bottom == height;
            if (!sameBounds || !controller.boundsSet) {
                if (controller.boundsSet) {
                    float oldWidth = controller.boundsRight - controller.boundsLeft;
                    float oldHeight = controller.boundsBottom - controller.boundsTop;
                    float newWidth = width - 0.0F;
                    float newHeight = height - 0.0F;
                    Matrix matrix = new Matrix();
                    matrix.setScale(newWidth / oldWidth, newHeight / oldHeight,
                            (controller.boundsRight + controller.boundsLeft) / 2.0F,
                            (controller.boundsBottom + controller.boundsTop) / 2.0F);
                    matrix.postTranslate(Math.round(newWidth / 2.0F - oldWidth / 2.0F),
                            Math.round(newHeight / 2.0F - oldHeight / 2.0F));
                }
                // Each BrushLayer is sized to the whole view once; layers already marked
                // boundsReady keep their bounds.
                for (BaseTouchHandler layer : (Iterable<BaseTouchHandler>) controller.items) {
                    BrushLayer brushLayer = (BrushLayer) layer;
                    float layerWidth = width - 0.0F;
                    float layerHeight = height - 0.0F;
                    if (brushLayer.boundsReady) {
                        continue;
                    }
                    brushLayer.boundsReady = true;
                    brushLayer.layerBounds.set(0.0F, 0.0F, layerWidth, layerHeight);
                    // A layer without a source bitmap is marked ready but does not apply its
                    // bounds.
                    if (brushLayer.sourceBitmap != null) {
                        brushLayer.applyBounds(useFinalRect);
                    }
                }
                // Records the new bounds so the next call with the same size skips this block.
                controller.boundsLeft = 0.0F;
                controller.boundsRight = width;
                controller.boundsTop = 0.0F;
                controller.boundsBottom = height;
                controller.boundsSet = true;
                viewBounds.set(0.0F, 0.0F, width, height);
            }
        }

        // Stored even when null, which stops drawing and touch forwarding.
        this.editor = touchController;
    }

    public void setExchangeMode(boolean z) {
        requestLayout();
    }

    /**
     * Requests a layout so onMeasure sees the new flag.
     */
    public void setFinalSave(boolean finalSave) {
        this.finalSave = finalSave;
        requestLayout();
    }

    public void setLayerOverEditor(CropCallback2 cropCallback2) {
        // Sizes the crop view to the current view at once; before the first layout this is left to
        // onLayout.
        if (this.laidOut && cropCallback2 != null) {
            float width = (float) this.getWidth();
            float height = (float) this.getHeight();
            CropControllerView cropModel = (CropControllerView) cropCallback2;
            RectF cropModelRect = cropModel.imageRect;
            cropModelRect.set(0.0F, 0.0F, width, height);
            CropController controller = cropModel.cropModel;
            ((CropController) controller).setCropBounds(cropModelRect);
            ((CropController) controller).updateSizeLabel();
            cropModel.updateCenterMatrix();
            cropModel.invalidate();
        }

        this.mCropController = cropCallback2;
    }

    /**
     * Passing 0 returns to the rect's own aspect ratio; the layout request makes onMeasure use the
     * new value.
     */
    public void setRadio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * Only sets the flag; it takes effect at the next onLayout.
     */
    public void setRotateView(boolean rotateView) {
        this.rotateView = rotateView;
    }

    /**
     * No layout is requested; the value is read only as a fallback in the next onMeasure.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    //是否关闭手势
    public void setShieldGesture(boolean shieldGesture) {
        this.shieldGesture = shieldGesture;
    }

    public void setWBalanceMode(boolean wBalanceMode) {
        TouchController touchController = this.editor;
        if (touchController != null) {
            // The same flag is what onTouchEvent checks to route events to the selected layer or
            // to the gesture detectors.
            touchController.enabled = wBalanceMode;
            TouchItems touchItems = touchController.items;
            int size = touchItems.items.size() - 1;

            for (int i = size; i > 0; --i) {
                touchItems.get(i);
            }

            // When the mode is off or nothing is selected, the last item becomes selected. For
            // example, with 3 items size is 2, so index 2 is chosen; an empty list leaves the
            // selection unchanged.
            if (!touchController.enabled || touchItems.selected == null) {
                ArrayList items = touchItems.items;
                int itemsSize = items.size();

                for (int i = 0; i < itemsSize; ++i) {
                    BaseTouchHandler layer = (BaseTouchHandler) items.get(i);
                    if (i == size) {
                        touchItems.selected = layer;
                    }
                }
            }

            // The controller's callback is told to reset so it can redraw with the new mode.
            CropCallback callback = touchController.callback;
            if (callback != null) {
                callback.onReset();
            }
        }

    }
}
