/*
 * Routes scale callbacks to the owning TouchController and keeps its scaling flag true from begin
 * to end. Each scale step with a selected layer asks the controller's CropCallback, if set, to
 * reset.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

import crop2.CropCallback;

public final class ScaleAdapter implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchController owner;

    public ScaleAdapter(TouchController touchController) {
        this.owner = touchController;
    }

    /**
     * Returns false in every branch; the reset is the only effect.
     */
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        TouchController touchController = this.owner;
        if (touchController.items.selected == null) {
            return false;
        }
        CropCallback cropCallback = touchController.callback;
        if (cropCallback == null) {
            return false;
        }
        cropCallback.onReset();
        return false;
    }

    /**
     * Returns true whether or not a layer is selected.
     */
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        TouchController touchController = this.owner;
        touchController.scaling = true;
        BaseTouchHandler selected = touchController.items.selected;
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        TouchController touchController = this.owner;
        touchController.scaling = false;
        BaseTouchHandler selected = touchController.items.selected;
    }
}
