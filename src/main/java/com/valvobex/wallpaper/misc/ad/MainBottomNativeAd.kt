package com.valvobex.wallpaper.misc.ad

/**
 * The banner at the bottom of the main screen.
 */
object MainBottomNativeAd : WithoutMediaViewNativeAd("main_bottom_native")
