/*
 * Routes RotateDetector callbacks to the owning TouchController and keeps its rotating flag true
 * from begin to end. While a layer is selected, each rotate step asks the controller's
 * CropCallback, if set, to reset. onRotate returns false in every branch, and onRotateBegin
 * returns true.
 */
package app.gesture;

import app.detector.RotateDetector;
import app.detector.RotateListener;
import crop2.CropCallback;

public final class RotateAdapter implements RotateListener {
    public final TouchController owner;

    public RotateAdapter(TouchController touchController) {
        this.owner = touchController;
    }

    public final boolean onRotate(RotateDetector rotateDetector) {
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

    public final void onRotateEnd() {
        TouchController touchController = this.owner;
        // Cleared here and set in onRotateBegin, so rotating is true only between a gesture's
        // begin and end.
        touchController.rotating = false;
        BaseTouchHandler selected = touchController.items.selected;
    }

    public final boolean onRotateBegin() {
        TouchController touchController = this.owner;
        touchController.rotating = true;
        BaseTouchHandler selected = touchController.items.selected;
        return true;
    }
}
