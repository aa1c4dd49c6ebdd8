/*
 * ViewPager2 page transformer that shrinks pages as they move away from the centre and shifts them
 * back toward it. The enclosing pager's orientation is looked up on every call to choose between
 * the X and Y axes.
 */
package com.valvobex.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

/**
 * ViewPager carousel transition
 */
class CarouselTransformer(private val minScale: Float = MIN_SCALE) : ViewPager2.PageTransformer {
    private fun isHorizontal(page: View): Boolean {
        return requireViewPager(page).orientation == ViewPager2.ORIENTATION_HORIZONTAL
    }

    /**
     * ViewPager2 holds its pages inside a RecyclerView, so the pager is the page's grandparent;
     * any other parent chain throws IllegalStateException.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent
        if (parent != null && parent is RecyclerView && parentParent != null && parentParent is ViewPager2) {
            return parentParent
        }
        throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
    }

    override fun transformPage(page: View, position: Float) {
        val pageHeight = page.height.toFloat()
        val pageWidth = page.width.toFloat()
        // Falls off in a straight line from 1 at position 0 to minScale at |position| = 1, and
        // keeps falling past that: with 0.9, position 2 gives 0.8.
        val scaleFactor = minScale + (1 - minScale) * (1 - abs(position))

        val vertMargin = pageHeight * (1 - scaleFactor) / 2
        val horzMargin = pageWidth * (1 - scaleFactor) / 2
        // A centred pivot makes the page shrink evenly toward its middle.
        page.pivotY = pageHeight * 0.5f
        page.pivotX = pageWidth * 0.5f

        if (isHorizontal(page)) {
            // Example: a 1000x500 page at position -1 with scale 0.9 has horzMargin 50 and
            // vertMargin 25, so translationX = 50 - 12.5 = 37.5.
            page.translationX = when {
                // left
                position < 0 -> (horzMargin - vertMargin / 2f)
                // right
                else -> (-horzMargin + vertMargin / 2f)
            }
        } else {
            page.translationY = when {
                // top
                position < 0 -> (horzMargin - vertMargin / 2f)
                // bottom
                else -> (-horzMargin + vertMargin / 2f)
            }
        }
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }

    companion object {
        private const val MIN_SCALE = 0.9f
    }
}
