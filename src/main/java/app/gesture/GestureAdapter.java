/*
 * Receives callbacks from the GestureDetector that TouchController builds and reads that
 * controller's TouchItems selection. Only a scroll acts outside the detector: when a layer is
 * selected, it asks the controller's CropCallback, if set, to reset and claims the event. onDown
 * always returns true, and fling and single tap up return false.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import crop2.CropCallback;

public final class GestureAdapter implements GestureDetector.OnGestureListener {
    public final TouchController owner;

    public GestureAdapter(TouchController touchController) {
        this.owner = touchController;
    }

    /**
     * Returns true whether or not a layer is selected, so the detector's onTouchEvent reports the
     * down as handled.
     */
    public final boolean onDown(MotionEvent motionEvent) {
        BaseTouchHandler selected = this.owner.items.selected;
        return true;
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        BaseTouchHandler selected = this.owner.items.selected;
    }

    /**
     * Returns false only when no layer is selected, so the scroll is left unclaimed; with a
     * selection the scroll is claimed even when no callback is set.
     */
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        TouchController touchController = this.owner;
        if (touchController.items.selected == null) {
            return false;
        }
        CropCallback cropCallback = touchController.callback;
        if (cropCallback == null) {
            return true;
        }
        cropCallback.onReset();
        return true;
    }

    public final void onShowPress(MotionEvent motionEvent) {
    }

    /**
     * Walks the layers from last to first, which is topmost first given the order draw paints
     * them, and reports the tap as not consumed.
     */
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        TouchController touchController = this.owner;
        TouchItems touchItems = touchController.items;
        BaseTouchHandler baseTouchHandler = touchItems.selected;
        for (int size = touchItems.items.size() - 1; size >= 0; size--) {
            touchItems.get(size);
        }
        return false;
    }
}
