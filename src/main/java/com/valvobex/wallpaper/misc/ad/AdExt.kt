package com.valvobex.wallpaper.misc.ad

import android.view.ViewGroup

import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Only AdMob NativeAdView children are destroyed before clearing. Any exception during teardown is
 * swallowed.
 */
fun ViewGroup.destroyAllAdView() {
    try {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Admob
            if (child is NativeAdView) {
                child.destroy()
            }
        }
        // admob && applovin native ad view add to ViewGroup
        removeAllViews()
    } catch (_: Exception) {
    }
}

fun List<ViewGroup>.destroyNativeAd() {
    if (isEmpty()) return
    // Destroy all loaded ads
    for (nativeAdLayout in this) {
        nativeAdLayout.destroyAllAdView()
    }
}
