package gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.z1_2;

import java.util.WeakHashMap;

import ui.animation.a1_2;
import ui.animation.j0_2;
import ui.animation.o0_2;

import uc.Intrinsics;

public final class DragScrollCallback {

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
    public static int getMovementFlags(RecyclerView recyclerView, z1_2 viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        WeakHashMap viewCompatInit = a1_2.a;
        j0_2.d(recyclerView);
        return 786444;
    }

    /**
     * Restores the elevation saved while dragging and resets the translation of the view.
     */
    public static void clearView(z1_2 viewHolder) {
        final View view = viewHolder.r;
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = (Float) tag;
            WeakHashMap viewCompatInit = a1_2.a;
            o0_2.s(view, previousElevation);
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
    public static void onChildDraw(RecyclerView recyclerView, z1_2 viewHolder, float dX, float dY,
                                   boolean isCurrentlyActive) {
        final View view = viewHolder.r;
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The elevation is saved only on the first active frame. Later frames see the tag and
            // keep the raised value, which is 1 above the highest other child.
            if (originalElevation == null) {
                WeakHashMap viewCompatInit = a1_2.a;
                originalElevation = o0_2.i(view);
                float newElevation = findMaxElevation(view, recyclerView) + 1f;
                o0_2.s(view, newElevation);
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
            WeakHashMap viewCompatInit = a1_2.a;
            final float elevation = o0_2.i(child);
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



}
