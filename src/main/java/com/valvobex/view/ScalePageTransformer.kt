/*
 * Scroll listener that shrinks each attached child of a RecyclerView by how far its horizontal
 * center sits from the middle of the layout manager's width. Every scroll callback recomputes the
 * scale of each child, so items stay full size near the center and get smaller toward the edges.
 */
package com.valvobex.view

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScalePageTransformer(
    private val factor: Float = 0.75f,
    private val threshold: Float = 0.05f
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager = recyclerView.layoutManager ?: return
        val layoutWidth = linearLayoutManager.width.toFloat()
        val layoutCenterX = layoutWidth / 2f
        val size = linearLayoutManager.childCount
        // The do-while loop needs this guard, since its body runs once before the count is
        // checked.
        if (size > 0) {
            var i = 0
            do {
                val child = linearLayoutManager.getChildAt(i)
                if (child != null) {
                    val scale = 1f - factor
                    val start = linearLayoutManager.getDecoratedLeft(child)
                    val end = linearLayoutManager.getDecoratedRight(child)
                    val childCenterX = (start + end) / 2f
                    val diffToCenter = abs(layoutCenterX - childCenterX)
                    val offset = min(layoutWidth, diffToCenter)
                    // The offset is normalized by the width: with the defaults, a child 540 px off
                    // center in a 1080 px layout gets 1 - (0.25 * 0.5 - 0.05) = 0.925. Offsets
                    // within 0.2 of the width keep scale 1, and the smallest scale is 0.8.
                    val newScale = 1 - max(0f, scale * offset / layoutWidth - threshold)
                    child.scaleX = newScale
                    child.scaleY = newScale
                }
            } while (++i < size)
        }
    }
}
