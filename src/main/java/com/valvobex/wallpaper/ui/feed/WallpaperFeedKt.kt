/*
 * Computes and caches feed cell sizes per grid column count. getWallpaperImageSize works out a
 * cell's width and height from screen width and screen ratio. getMysteryViewHolderChildParams
 * builds layout params for the two child views of a mystery cell from that size. Both caches are
 * ArrayMaps keyed by grid, filled on first call and never cleared, so sizes stay fixed for the
 * process; they have no locking. mysteryViewParams lazily collects mystery sizes and padding rects
 * from resources.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import com.valvobex.util.getDp
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication

/**
 * Title view height as a fraction of cell height; a 600 px cell gives 192 px.
 */
const val MYSTERY_VH_HEIGHT_RATIO: Float = 0.32f

/**
 * The 2 is only the initial capacity; the map grows as more grid values arrive.
 */
val imageSizeCache: ArrayMap<Int, Pair<Int, Int>> = ArrayMap(2)

val mysterySizeCacheMap: ArrayMap<Int, Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams>> = ArrayMap(2)

/**
 * Each padding Rect uses the left/right padding on both sides and the top/bottom padding above and
 * below. The four holder sizes are stored as Float.
 */
val mysteryViewParams: MysteryChildViewParams by lazy {
    WallpaperApplication.context.resources.let { res ->
        res.getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_left_right).let { rightLeftPadding ->
            res.getDimensionPixelSize(R.dimen.mystery_verify_big_vh_padding_top_bottom).let { topBottomPadding ->
                Rect(rightLeftPadding, topBottomPadding, rightLeftPadding, topBottomPadding)
            }
        }.let { verifyBigVHPaddingRect ->
            res.getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_left_right).let { rightLeftPadding ->
                res.getDimensionPixelSize(R.dimen.mystery_verify_small_vh_padding_top_bottom).let { topBottomPadding ->
                    Rect(rightLeftPadding, topBottomPadding, rightLeftPadding, topBottomPadding)
                }
            }.let { verifySmallVHPaddingRect ->
                MysteryChildViewParams(
                    res.getDimensionPixelSize(R.dimen.mystery_title_big_view_holder_size).toFloat(),
                    res.getDimensionPixelSize(R.dimen.mystery_title_small_view_holder_size).toFloat(),
                    res.getDimensionPixelSize(R.dimen.mystery_verify_big_view_holder_size).toFloat(),
                    res.getDimensionPixelSize(R.dimen.mystery_verify_small_view_holder_size).toFloat(),

                    verifyBigVHPaddingRect,
                    verifySmallVHPaddingRect
                )
            }
        }
    }
}

fun getMysteryViewHolderChildParams(context: Context, grid: Int): Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams> {
    // A key mapped to null fails the let and falls through to recompute and overwrite the entry.
    if (mysterySizeCacheMap.containsKey(grid)) {
        mysterySizeCacheMap[grid]?.let { return it }
    }
    val (itemW, itemH) = getWallpaperImageSize(context, grid)

    // The check view is square, 57% of the cell width; a 330 px cell gives 188 px.
    val checkViewWH = (itemW * 0.57F).toInt()
    val checkViewWithParam = LinearLayout.LayoutParams(checkViewWH, checkViewWH)

    val titleViewHeight = (itemH * MYSTERY_VH_HEIGHT_RATIO).toInt()
    // Width wraps its content; only the height is fixed.
    val titleViewWithParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleViewHeight)

    return Pair(checkViewWithParam, titleViewWithParam).also {
        mysterySizeCacheMap[grid] = it
    }
}

fun getWallpaperImageSize(context: Context, grid: Int): Pair<Int, Int> {
    if (imageSizeCache.containsKey(grid)) {
        imageSizeCache[grid]?.let { return it }
    }
    // Column width: screen width minus 32dp and 5dp per gap between columns; height follows the screen ratio
    return ((getScreenWidth() - getDp((grid - 1) * 5 + 32)) / grid).toFloat().let {
        // The integer division runs before toFloat, so the width is already whole and + 0.5 only
        // rounds the height. For example, 1080 px minus 126 px for the margins over 3 columns
        // gives 318. With a ratio of 0.5 the height is 636.
        Pair((it + 0.5).toInt(), (it / context.screenRatio() + 0.5).toInt())
    }.also {
        imageSizeCache[grid] = it
    }
}
