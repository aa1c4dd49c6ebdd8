@file:JvmName("AdIdKt")

package com.valvobex.ad.model

/**
 * Only formats 0 and 10 count as interstitial: 0 is non-MAX, 10 is MAX.
 */
internal fun hasInterstitialAd(format: Int) =
    format == 0 || format == 10

// MAX formats are numbered from 10 upward.
internal fun AdId.isMaxAd(): Boolean {
    return format >= 10
}

internal fun AdId.isInterstitialAd(): Boolean {
    return hasInterstitialAd(format)
}
