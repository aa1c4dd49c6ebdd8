/*
 * Wraps a loaded NativeAd so that it can sit in a list of FeedItem entries.
 */
package com.valvobex.wallpaper.ui.setas

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem

data class SetWpSuccessNativeAdItem(val nativeAd: NativeAd) : FeedItem
