/*
 * Dragging a fast-scroll thumb moves the list in step with the finger. The owner object is cast
 * according to kind, and the cast gives the list, its bar and a touch flag to update. Down and
 * move events set that flag and scroll the list. Up and cancel events clear the flag and queue the
 * bar's delayed hide on the owner's handler: 2 s for AlbumHomeFragment, 1 s for BaseMediaFragment.
 */
package app.gallery.media;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;

import app.gallery.album.AlbumHomeFragment;
import app.gallery.album.DeferredScrollBarTask;

/**
 * Touch listener of a fast-scroll thumb: dragging it scrolls the list to the same fraction of its
 * items. While the thumb is held the bar stays shown; on release the usual delayed hide is queued.
 * Kind 1 serves AlbumHomeFragment, kind 2 (and any other) a BaseMediaFragment.
 */
public final class ZoomSelectListener implements View.OnTouchListener {
    /**
     * Selects the cast of owner, which must be an AlbumHomeFragment for kind 1 and a
     * BaseMediaFragment otherwise, or onTouch throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ZoomSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        RecyclerView recyclerView;
        FastScrollBar bar;
        int action = event.getActionMasked();
        // ACTION_MOVE counts as down so the list keeps following the finger; other actions, such
        // as a second pointer, are neither down nor up.
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        switch (kind) {
            case 1: {
                AlbumHomeFragment fragment = (AlbumHomeFragment) owner;
                recyclerView = fragment.getRecyclerView();
                bar = fragment.scrollBar;
                if (down) {
                    fragment.isTouching = true;
                } else if (up) {
                    fragment.isTouching = false;
                    // This clears every pending message on the handler, not just earlier hide
                    // tasks, so only the new delayed task remains.
                    fragment.mainHandler.removeCallbacksAndMessages(null);
                    fragment.mainHandler.postDelayed(new DeferredScrollBarTask(fragment, 1), 2000L);
                }
                break;
            }
            default: {
                BaseMediaFragment fragment = (BaseMediaFragment) owner;
                recyclerView = fragment.mRecyclerView;
                bar = fragment.getScrollBar();
                if (down) {
                    fragment.isLoaded = true;
                } else if (up) {
                    fragment.isLoaded = false;
                    fragment.mHandler.removeCallbacksAndMessages(null);
                    fragment.mHandler.postDelayed(new DispatchRunnable(fragment, 3), 1000L);
                }
                break;
            }
        }
        // The section labels show while the bar is dragged.
        if ((down || up) && bar != null) {
            for (Object label : bar.mLabelViews) {
                ((View) label).setVisibility(down ? View.VISIBLE : View.GONE);
            }
        }
        if (down && recyclerView != null && bar != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int count = adapter != null ? adapter.getItemCount() : 0;
            int[] location = new int[2];
            bar.getLocationOnScreen(location);
            // Example: bar top at 200 px on screen, height 1000, finger at 700 gives 0.5; with 101
            // items that is position round(0.5 × 100) = 50.
            float fraction = bar.getHeight() > 0 ? (event.getRawY() - location[1]) / bar.getHeight() : 0.0f;
            // The finger may leave the bar, so the fraction is clamped to 0..1.
            fraction = Math.max(0.0f, Math.min(1.0f, fraction));
            if (count > 0) {
                int position = Math.round(fraction * (count - 1));
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                bar.updateScrollPosition();
            }
        }
        // Always consumes the event so the view keeps receiving the gesture.
        return true;
    }
}
