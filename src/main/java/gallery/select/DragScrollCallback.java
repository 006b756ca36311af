package gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.WeakHashMap;
import java.util.ArrayList;
import java.util.Collections;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DragScrollCallback extends ItemTouchHelper.Callback {

    public final SelectFragment callback;
    public int maxDragScroll;

    public DragScrollCallback(SelectFragment callback) {
        this.callback = callback;
        // -1 marks the per-frame limit as not yet read. The first getScrollAmount call loads it
        // from resources.
        maxDragScroll = -1;
    }

    /**
     * Returns the movement flags: dragging left and right, no swiping.
     */
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ViewCompat.getLayoutDirection(recyclerView);
        return 786444;
    }

    /**
     * Restores the elevation saved while dragging and resets the translation of the view.
     */
    public static void clearView(RecyclerView.ViewHolder viewHolder) {
        final View view = viewHolder.itemView;
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = (Float) tag;
            ViewCompat.setElevation(view, previousElevation);
        }
        // Cleared so the next drag captures the elevation afresh.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.f);
        view.setTranslationY(0.f);
    }

    public static final u0.c_2 sSwipeInterpolator = new u0.c_2(1);

    public static final u0.c_2 sDragInterpolator = new u0.c_2(2);

    public int dragFlags;

    public int swipeFlags;

    /**
     * Lifts an actively dragged view above its siblings, keeping its original elevation in a tag,
     * and moves it by the given offsets.
     */
    public static void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                   boolean isCurrentlyActive) {
        final View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The elevation is saved only on the first active frame. Later frames see the tag and
            // keep the raised value, which is 1 above the highest other child.
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                float newElevation = findMaxElevation(view, recyclerView) + 1f;
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    /**
     * Skips the dragged view itself and returns 0 when there are no other children.
     */
    private static float findMaxElevation(View itemView, RecyclerView recyclerView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    /**
     * Calculates the scroll amount from how far the view is dragged out and how long it has been out.
     */
    public final int getScrollAmount(RecyclerView recyclerView, int maxSize, int d, long duration) {
        // maxSize must be positive. With 0 the ratio becomes infinite or NaN.
        if (maxDragScroll == -1) {
            maxDragScroll = recyclerView.getResources().getDimensionPixelSize(
                    R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        final int maxScroll = maxDragScroll;
        final int absDelta = (int) Math.abs(d);
        final int direction = (int) Math.signum(d);
        // The ratio is capped at 1. For example, d = 50 and maxSize = 200 gives 0.25.
        final float ratio = Math.min(1f, absDelta * 1.f / maxSize);
        final int cappedScroll = (int) (direction * maxScroll * sDragInterpolator
                .getInterpolation(ratio));
        // Time ramps the scroll over 2000 ms. For example, 1000 ms gives 0.5, and anything past
        // 2000 ms gives 1.
        final float durationRatio = duration <= 2000L ? duration / 2000.f : 1f;
        final int targetScroll = (int) (cappedScroll *
                sSwipeInterpolator.getInterpolation(durationRatio));
        // A zero result still moves 1 pixel, so scrolling never stalls. d == 0 yields -1.
        if (targetScroll == 0) {
            return d > 0 ? 1 : -1;
        }
        return targetScroll;
    }



    /**
     * A picked item dragged over another swaps places with it, in mSelectedItems and in the strip,
     * so the pick order (and the order of the returned uris) follows the drag.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        ArrayList items = callback.mSelectedItems;
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        Collections.swap(items, from, to);
        recyclerView.getAdapter().notifyItemMoved(from, to);
        if (Math.abs(from - to) > 1) {
            recyclerView.getAdapter().notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        return true;
    }

    /**
     * The drag helper's hooks run the static steps above: lift and move while dragged, restore
     * when released, and scroll the strip when a dragged item leaves it.
     */
    @Override
    public void onChildDraw(android.graphics.Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        onChildDraw(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearView(viewHolder);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds,
                                            int totalSize, long msSinceStartScroll) {
        return getScrollAmount(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
    }

    /**
     * Swiping is off (see getMovementFlags), so nothing is ever swiped away.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
