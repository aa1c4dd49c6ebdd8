/*
 * Coins center list entry wrapping a destroyable MAX native ad.
 */
package com.valvobex.wallpaper.ui.coins

import com.valvobex.ad.model.Destroyable

class CoinsCenterMAXNativeAdItem(
    val nativeAd: Destroyable.DestroyableMAXNativeAd
) : CoinsCenterItem
