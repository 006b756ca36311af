/*
 * A scroll listener for a RecyclerView with a LinearLayoutManager that reports to the Glide
 * ListPreloader passed in. RecyclerView states 0 (idle), 1 (dragging) and 2 (settling) are
 * forwarded as the same numbers. onScroll reaches the preloader only when the first visible
 * position, the visible count or the item count has changed. Null is always passed as the
 * AbsListView argument. The layout manager must be a LinearLayoutManager and an adapter must be
 * set, or onScrolled throws.
 */
package app.scroll;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;


// Forwards RecyclerView scroll callbacks to an AbsListView scroll listener.
public final class RecyclerScrollBridge extends RecyclerView.OnScrollListener {
    public final AbsListView.OnScrollListener listener;
    /**
     * The -1 starting values make the first onScrolled forward, because visibleCount comes from
     * Math.abs and is never -1.
     */
    public int lastFirstItem = -1;
    public int lastVisibleCount = -1;
    public int lastItemCount = -1;

    public RecyclerScrollBridge(ListPreloader scrollListener) {
        this.listener = scrollListener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int scrollState;
        if (newState != 0) {
            if (newState != 1) {
                if (newState != 2) {
                    // Any other state is forwarded as Integer.MIN_VALUE.
                    scrollState = Integer.MIN_VALUE;
                } else {
                    scrollState = 2;
                }
            } else {
                scrollState = 1;
            }
        } else {
            scrollState = 0;
        }
        this.listener.onScrollStateChanged(null, scrollState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // The count is the distance between the first and last visible positions. For example,
        // first 4 and last 9 gives 5.
        int visibleCount = Math.abs(firstVisibleItemPosition - linearLayoutManager.findLastVisibleItemPosition());
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        // Repeated scroll events with identical values are not forwarded. The values that were
        // sent are stored for the next comparison.
        if (firstVisibleItemPosition != this.lastFirstItem || visibleCount != this.lastVisibleCount || totalItemCount != this.lastItemCount) {
            this.listener.onScroll(null, firstVisibleItemPosition, visibleCount, totalItemCount);
            this.lastFirstItem = firstVisibleItemPosition;
            this.lastVisibleCount = visibleCount;
            this.lastItemCount = totalItemCount;
        }
    }
}
