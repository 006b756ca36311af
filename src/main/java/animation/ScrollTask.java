package animation;

import android.view.View;

import gesture.GestureScroller;

/**
 * Kind 3: one frame of a GestureScroller fling. It moves the ruler by the distance the scroller
 * advanced since the last frame and runs again on the next frame until the fling ends.
 */
public final class ScrollTask implements Runnable {
    public final int kind;
    public final Object owner;

    public ScrollTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        GestureScroller scroller = (GestureScroller) owner;
        if (!scroller.scroller.computeScrollOffset()) {
            return;
        }
        int x = scroller.scroller.getCurrX();
        int dx = x - scroller.lastX;
        scroller.lastX = x;
        if (dx != 0) {
            scroller.callback.onScroll(dx);
        }
        if (!scroller.scroller.isFinished()) {
            ((View) scroller.callback).postOnAnimation(this);
        }
    }
}
