/*
 * Allows one native ad per list and picks its index: -1 when empty, the end for fewer than three
 * items, otherwise 3.
 */
package com.valvobex.wallpaper.ui.my

import com.valvobex.wallpaper.data.model.FeedItem

const val MY_WALLPAPER_MAX_NATIVE_AD_COUNT = 1

fun List<FeedItem>.findMyWallpaperNativeAdPos(): Int {
  return when {
    isEmpty() -> -1
    size < 3 -> size
    else -> 3
  }
}
