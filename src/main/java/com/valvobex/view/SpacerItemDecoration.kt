/*
 * Sets each item's offsets from its adapter position and the layout manager's span count.
 * Horizontal gaps are split by column and vertical gaps are added by row.
 */
package com.valvobex.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps in a grid (or a vertical list, taken as one column): [horizontal] pixels between
 * columns and [vertical] pixels between rows. [includeEdgeHorizontal] adds the same gap at the
 * left and right edges, [includeEdgeVertical] above the first row and below the last.
 */
class SpacerItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdgeHorizontal: Boolean,
    private val includeEdgeVertical: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = when (val lm = parent.layoutManager) {
            is GridLayoutManager -> lm.spanCount
            is StaggeredGridLayoutManager -> lm.spanCount
            else -> 1
        }
        // The column comes from the position alone, so each item counts as one span.
        val column = position % spanCount
        // Each column gives up the same share of the gaps, so all cells keep one width.
        if (includeEdgeHorizontal) {
            // With 3 columns and horizontal 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so each cell gives up 40 and every inner gap is 30. Without edges they get 0/20,
            // 10/10 and 20/0, each giving up 20.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
        } else {
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
        }
        val firstRow = position < spanCount
        outRect.top = if (includeEdgeVertical && firstRow) vertical else 0
        // Without edges only the last row drops its bottom gap. With edges every row keeps it, and
        // only the first row also gets a top gap.
        outRect.bottom = if (includeEdgeVertical || !isLastRow(position, spanCount, parent)) vertical else 0
    }

    private fun isLastRow(position: Int, spanCount: Int, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        // Rows are compared by integer division. With 7 items in 3 columns, position 6 is in row
        // 2, which is the last row.
        return position / spanCount == (count - 1) / spanCount
    }
}
