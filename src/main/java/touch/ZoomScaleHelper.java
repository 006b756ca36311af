package touch;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.dismiss.ScaleListener;

/**
 * Keeps a pinch away from the grid's items: while two or more fingers are down the touch stream
 * is taken from the items (no tap, long press or drag selection), and the listener is told that a
 * pinch began. The pinch itself is measured by ScaleRecyclerView.
 */
public final class ZoomScaleHelper implements RecyclerView.OnItemTouchListener {
    public final Context context;
    public final ScaleListener listener;
    public boolean scaling;

    public ZoomScaleHelper(Context context, ScaleListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getPointerCount() > 1) {
            if (!scaling) {
                scaling = true;
                listener.onScaleBegin();
            }
            return true;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
