/*
 * Abstract base for one touchable layer that receives tap, scroll, scale and rotate gesture
 * callbacks and keeps its context and owning LayerTouchController. Subclasses supply bounds
 * fitting and raw touch handling. The scale and rotate begin hooks are final and return false, and
 * the end hooks are final and empty, so subclasses cannot change them.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.detector.RotateListener;

public abstract class BaseTouchHandler implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, RotateListener {
    public final Context context;
    public final LayerTouchController controller;

    public BaseTouchHandler(Context context, LayerTouchController controller) {
        new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.context = context;
        this.controller = controller;
    }

    public abstract boolean applyBounds(RectF rect, boolean apply);

    public abstract boolean handleTouch(MotionEvent motionEvent);

    public final boolean onRotateBegin() {
        return false;
    }

    public final void onRotateEnd() {
    }

    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
