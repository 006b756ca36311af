package touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.media.SelectionListener;

/**
 * Drag selection of a media grid. A long press (GalleryDelegate.onLongPress) makes it active with
 * the pressed item as anchor; moving the finger then selects every item between the anchor and
 * the item under the finger, and deselects the ones the range leaves again. Near the top or the
 * bottom edge (the hotspots) the list scrolls on by itself. Lifting the finger ends it.
 */
public final class SelectTouchListener implements RecyclerView.OnItemTouchListener {
    public final SelectionListener listener;
    public boolean dragSelectActive;
    public int initialPosition = -1;
    public int lastPosition = -1;
    public int minPosition = -1;
    public int maxPosition = -1;
    public final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    public final Runnable autoScrollRunnable;
    public boolean autoScrolling;
    public boolean inTopHotspot;
    public boolean inBottomHotspot;
    public RecyclerView recyclerView;

    public SelectTouchListener(SelectionListener listener) {
        this.listener = listener;
        this.autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                RecyclerView rv = recyclerView;
                if (rv == null || !autoScrolling) {
                    return;
                }
                int step = Math.max(1, rv.getHeight() / 40);
                if (inTopHotspot) {
                    rv.scrollBy(0, -step);
                } else if (inBottomHotspot) {
                    rv.scrollBy(0, step);
                } else {
                    return;
                }
                autoScrollHandler.postDelayed(this, 16L);
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        this.recyclerView = rv;
        // A long press held still brings no move: the finger-up comes here and, intercepted,
        // would never reach onTouchEvent, so it ends the drag here.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancel();
        }
        return dragSelectActive;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragSelectActive) {
            return;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancel();
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            return;
        }
        int hotspot = rv.getHeight() / 8;
        float y = e.getY();
        inTopHotspot = y < hotspot;
        inBottomHotspot = y > rv.getHeight() - hotspot;
        if (inTopHotspot || inBottomHotspot) {
            if (!autoScrolling) {
                autoScrolling = true;
                autoScrollHandler.removeCallbacks(autoScrollRunnable);
                autoScrollHandler.post(autoScrollRunnable);
            }
        } else if (autoScrolling) {
            autoScrolling = false;
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
        View child = rv.findChildViewUnder(e.getX(), y);
        int position = child != null ? rv.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position;
            selectRange(position);
        }
    }

    /** Items newly inside the anchor..position range are selected, items that left it deselected. */
    private void selectRange(int position) {
        if (initialPosition < 0) {
            return;
        }
        int newMin = Math.min(initialPosition, position);
        int newMax = Math.max(initialPosition, position);
        if (minPosition >= 0) {
            for (int i = minPosition; i <= maxPosition; i++) {
                if (i < newMin || i > newMax) {
                    listener.onItemSelected(i, false);
                }
            }
        }
        for (int i = newMin; i <= newMax; i++) {
            if (minPosition < 0 || i < minPosition || i > maxPosition) {
                listener.onItemSelected(i, true);
            }
        }
        minPosition = newMin;
        maxPosition = newMax;
    }

    /** Ends the drag selection and its auto scroll. */
    public void cancel() {
        dragSelectActive = false;
        initialPosition = -1;
        inTopHotspot = false;
        inBottomHotspot = false;
        autoScrolling = false;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
