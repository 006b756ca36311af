/*
 * Sets per-item spacing for two list styles. Mode 0 gives the first item a 13 dp inset on its
 * start side and every item a 14 dp gap on its end side. Left and right are swapped for
 * right-to-left layouts. Any other mode gives every item 26 dp on the left and right and 11 dp
 * below, plus 11 dp above the first item only.
 */
package app.gallery.ui4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import locale.LocaleUtils;


import uc.o_2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int mode;

    public SpacingItemDecoration(int mode) {
        super();
        this.mode = mode;
    }

    @Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Spacing values are given in dp and converted to pixels
        switch (mode) {
            case 0:
                o_2.f(rect, "outRect");
                o_2.f(view, "view");
                o_2.f(parent, "parent");
                o_2.f(state, "state");
                // The base call zeroes the rect, so only the sides set below are non-zero.
                super.getItemOffsets(rect, view, parent, state);
                // A view being removed reports -1 here and gets no start inset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    if (LocaleUtils.isRtl(view.getContext())) {
                        Context context = view.getContext();
                        o_2.e(context, "view.context");
                        Resources resources = context.getResources();
                        // At a density of 2.625, 13 dp is 34.125, which the cast truncates to 34
                        // pixels.
                        rect.right = (int) TypedValue.applyDimension(1, 13f, resources.getDisplayMetrics());
                    } else {
                        Context context2 = view.getContext();
                        o_2.e(context2, "view.context");
                        Resources resources2 = context2.getResources();
                        rect.left = (int) TypedValue.applyDimension(1, 13f, resources2.getDisplayMetrics());
                    }
                }
                if (LocaleUtils.isRtl(view.getContext())) {
                    Context context3 = view.getContext();
                    o_2.e(context3, "view.context");
                    Resources resources3 = context3.getResources();
                    rect.left = (int) TypedValue.applyDimension(1, 14f, resources3.getDisplayMetrics());
                } else {
                    Context context4 = view.getContext();
                    o_2.e(context4, "view.context");
                    Resources resources4 = context4.getResources();
                    rect.right = (int) TypedValue.applyDimension(1, 14f, resources4.getDisplayMetrics());
                }
                return;
            default:
                o_2.f(rect, "outRect");
                o_2.f(view, "view");
                o_2.f(parent, "parent");
                o_2.f(state, "state");
                super.getItemOffsets(rect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                Context context5 = view.getContext();
                o_2.e(context5, "view.context");
                Resources resources5 = context5.getResources();
                int intervalHeight = (int) TypedValue.applyDimension(1,11f, resources5.getDisplayMetrics());
                Context context6 = view.getContext();
                o_2.e(context6, "view.context");
                Resources resources6 = context6.getResources();
                int leftAndRightInterval = (int) TypedValue.applyDimension(1, 26f, resources6.getDisplayMetrics());
                if (position == 0) {
                    rect.top = intervalHeight;
                }
                // Every item gets a bottom gap but only the first gets a top gap, so rows sit 11
                // dp apart rather than 22.
                rect.bottom = intervalHeight;
                rect.left = leftAndRightInterval;
                rect.right = leftAndRightInterval;
        }
    }

}
