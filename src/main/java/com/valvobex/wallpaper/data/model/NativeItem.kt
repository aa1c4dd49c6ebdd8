/*
 * Wraps a NativeAd as a feed item; destroy releases the ad through the SDK.
 */
package com.valvobex.wallpaper.data.model

import com.google.android.gms.ads.nativead.NativeAd

data class NativeItem(
    val nativeAd: NativeAd
) : FeedItem {
    fun destroy() = nativeAd.destroy()
}
