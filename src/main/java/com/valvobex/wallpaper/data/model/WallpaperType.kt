/*
 * Integer codes for the wallpaper kinds, which the deserializer maps to subclasses; checked only
 * in source.
 */
package com.valvobex.wallpaper.data.model

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class WallpaperType {
    companion object {
        const val STATIC_WALLPAPER = 0
        const val VIDEO_WALLPAPER = 1
        const val PARALLAX_WALLPAPER = 2
        const val GRAVITY_WALLPAPER = 3
    }
}
