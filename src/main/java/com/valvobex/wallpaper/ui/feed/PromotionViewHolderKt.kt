/*
 * Lazily reads promotion child sizes from application resources on first access and keeps them for
 * the life of the process.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.Rect
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication

internal val childSize: Pair<Int, Int> by lazy {
    WallpaperApplication.context.resources.let {
        Pair(
            it.getDimensionPixelSize(R.dimen.feed_promotion_child_vh_width),
            it.getDimensionPixelSize(R.dimen.feed_promotion_child_vh_height)
        )
    }
}

/**
 * With margin m the rects are right only, left only, and both sides. For example, m = 8 gives
 * Rect(0,0,8,0), Rect(8,0,0,0) and Rect(8,0,8,0).
 */
internal val marginRect: Triple<Rect, Rect, Rect> by lazy {
    WallpaperApplication.context.resources.let { res ->
        res.getDimensionPixelSize(R.dimen.feed_promotion_child_margin_space).let { it ->
            Triple(Rect(0, 0, it, 0), Rect(it, 0, 0, 0), Rect(it, 0, it, 0))
        }
    }
}
