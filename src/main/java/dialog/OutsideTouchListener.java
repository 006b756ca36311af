/*
 * Decides whether a touch on a dialog's decor view falls inside the visible content. When it does
 * not, it passes a copy of the event to the dialog so the dialog's outside-touch handling runs.
 * The content bounds are the content view's position shifted by the left and top insets given at
 * construction. Before API 28, the copy is also turned into a down event placed just past the
 * window touch slop.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    /**
     * Scaled window touch slop from ViewConfiguration; it sets how far outside the window the
     * rewritten event is placed.
     */
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int contentLeft = content.getLeft() + this.left;
        // Example: content at left 0 with width 300 and a left inset of 24 gives horizontal bounds
        // of 24 to 324.
        int contentRight = content.getWidth() + contentLeft;
        int contentTop = content.getTop() + this.top;
        int contentBottom = content.getHeight() + contentTop;
        RectF rectF = new RectF(contentLeft, contentTop, contentRight, contentBottom);
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves touches on the content to the normal view handling.
            return false;
        }
        // Only a copy is rewritten, so the original event delivered to the view stays unchanged.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            // An up event becomes ACTION_OUTSIDE, so the dialog treats the finished touch as an
            // outside touch.
            obtain.setAction(4);
        }
        // Older platforms need the touch moved outside the window to cancel the dialog.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.touchSlop;
            // With a slop of 8, the point becomes (-9, -9), one pixel beyond the slop from the
            // window's corner.
            obtain.setLocation((float) ((-i) - 1), (float) ((-i) - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
