package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import gesture.GestureScroller;

/**
 * Kind 1: the gesture listener of a GestureScroller. A fling starts the scroller from x 0 with the
 * fling's horizontal speed and hands the frames to the scroller's pending ScrollTask.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object owner;

    public GestureListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        GestureScroller scroller = (GestureScroller) owner;
        scroller.scroller.forceFinished(true);
        scroller.lastX = 0;
        scroller.scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        View view = (View) scroller.callback;
        view.removeCallbacks(scroller.pendingTask);
        view.postOnAnimation(scroller.pendingTask);
        return true;
    }
}
