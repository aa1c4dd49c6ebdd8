/*
 * All feed lists share this one oid; registration is skipped whenever AdManager already reports a
 * renderer for it.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * The native ads of the wallpaper feeds; the lists take them with getAd() and draw them
 * themselves.
 */
object WallpaperFeedNativeAd : NativeAd("wallpaper_feed_native") {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithMediaViewNativeCustom)
    }
}
