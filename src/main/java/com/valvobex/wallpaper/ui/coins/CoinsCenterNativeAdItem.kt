/*
 * Coins center list entry holding a Google Mobile Ads native ad.
 */
package com.valvobex.wallpaper.ui.coins

import com.google.android.gms.ads.nativead.NativeAd

class CoinsCenterNativeAdItem(
    val nativeAd: NativeAd
) : CoinsCenterItem
