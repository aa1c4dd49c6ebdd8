package com.valvobex.wallpaper.misc.ad

/**
 * The banner at the bottom of the wallpaper detail screen.
 */
object DetailBottomNativeAd : WithoutMediaViewNativeAd("detail_bottom_native")
