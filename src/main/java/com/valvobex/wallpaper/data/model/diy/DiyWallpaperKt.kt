/*
 * Maps a DIY type code to an empty wallpaper; any code but 2, 3 or 4 gives the base class.
 */
@file:JvmName("DiyWallpaperKt")

package com.valvobex.wallpaper.data.model.diy

fun emptyDiyWallpaper(diyType: Int = 1): DiyWallpaper {
    return when (diyType) {
        2 -> DiyVideoWallpaper()
        3 -> DiyParallaxWallpaper()
        4 -> DiyGravityWallpaper()
        else -> DiyWallpaper()
    }
}
