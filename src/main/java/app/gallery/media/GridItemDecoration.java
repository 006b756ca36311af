package app.gallery.media;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a media grid. A cell of one span gets half the spacing on each
 * side, so neighbours are spacing apart; rows that fill the whole width get no side spacing.
 * itemSize is the current cell size, kept in step with the column count.
 */
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public int itemSize;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION
                    && grid.getSpanSizeLookup().getSpanSize(position) >= grid.getSpanCount()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        outRect.set(half, half, half, half);
    }
}
