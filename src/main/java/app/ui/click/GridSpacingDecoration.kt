/*
 * Gives grid cells equal horizontal gaps: each cell's left and right insets come from its column
 * position, mirrored when the layout is right-to-left, while top and bottom insets are fixed.
 */
package app.ui.click

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.isLayoutRtl

/**
 * Grid 相邻间距
 */
class GridSpacingDecoration(
    context: Context, @DimenRes spanSpacingRes: Int, @DimenRes topSpacingRes: Int,
    @DimenRes bottomSpacingRes: Int,
) : RecyclerView.ItemDecoration() {
    val spanSpacing: Int = context.resources.getDimensionPixelSize(spanSpacingRes)
    val topSpacing: Int = context.resources.getDimensionPixelSize(topSpacingRes)
    val bottomSpacing: Int = context.resources.getDimensionPixelSize(bottomSpacingRes)
    val isRtl: Boolean = context.isLayoutRtl()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Throws unless the RecyclerView uses a GridLayoutManager.
        val p = view.layoutParams as GridLayoutManager.LayoutParams
        val spanSpaceCount = parent.layoutManager!!.let { it as GridLayoutManager }.spanCount
        val spanSize = p.spanSize
        // Column index counted in units of this item's width; spanCount / spanSize is the number
        // of such columns, both by integer division.
        val spanIndex = p.spanIndex / spanSize

        if (isRtl){
            outRect.right = spanIndex * spanSpacing / (spanSpaceCount / spanSize)
            outRect.left = spanSpacing - (spanIndex + 1) * spanSpacing / (spanSpaceCount / spanSize)
        } else {
            // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
            // 20/0, so every cell loses 20 pixels of width.
            outRect.left = spanIndex * spanSpacing / (spanSpaceCount / spanSize)
            outRect.right = spanSpacing - (spanIndex + 1) * spanSpacing / (spanSpaceCount / spanSize)
        }

        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
