/*
 * Source-only StringDef listing the five page keys allowed where this annotation is applied; lint
 * flags other strings, and nothing of it survives at run time. The values do not always match the
 * constant names (VIDEO is "live", PARALLAX is "4d"), so callers should pass the constants rather
 * than spell out the names.
 */
package com.valvobex.wallpaper.data.source

import androidx.annotation.StringDef
import com.valvobex.wallpaper.data.source.WallpaperPage.Companion.GRAVITY
import com.valvobex.wallpaper.data.source.WallpaperPage.Companion.HOME
import com.valvobex.wallpaper.data.source.WallpaperPage.Companion.MORE
import com.valvobex.wallpaper.data.source.WallpaperPage.Companion.PARALLAX
import com.valvobex.wallpaper.data.source.WallpaperPage.Companion.VIDEO
import kotlin.annotation.AnnotationRetention.SOURCE

@StringDef(HOME, PARALLAX, GRAVITY, VIDEO, MORE)
@Retention(SOURCE)
annotation class WallpaperPage {

    companion object {
        const val HOME = "home"
        const val PARALLAX = "4d"
        const val GRAVITY = "gravity"
        const val VIDEO = "live"
        const val MORE = "more"
    }

}
