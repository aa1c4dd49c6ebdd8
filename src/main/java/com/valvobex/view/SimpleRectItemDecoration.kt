/*
 * Picks offsets by the item's adapter position, copying one of three fixed rects into outRect.
 */
package com.valvobex.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the first item the offsets [first], the last item [last] and every other item [middle]
 * (a lone item gets [first]).
 */
class SimpleRectItemDecoration(
    private val first: Rect,
    private val last: Rect,
    private val middle: Rect
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(
            when (position) {
                // Branch order matters. A lone item is both 0 and count - 1, and gets first. With
                // five items, 0 gets first, 4 gets last and 1 to 3 get middle. With no adapter,
                // count is 0 and nothing matches last.
                0 -> first
                count - 1 -> last
                else -> middle
            }
        )
    }
}
