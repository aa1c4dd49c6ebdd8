/*
 * Parcelable bundle of a use type, the chosen wallpaper and its surrounding list, for a detail
 * screen.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenDetailsData(val useType: Int, val currentWallpaper: Wallpaper, val wallpaperList: List<Wallpaper>) : Parcelable
