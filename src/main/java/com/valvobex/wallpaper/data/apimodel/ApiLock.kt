/*
 * Parcelable lock settings from the API; toWallpaper treats its null counts as zero.
 */
package com.valvobex.wallpaper.data.apimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiLock(
    val type: Int,
    val adCount: Int?,
    val coinCount: Int?,
    val rewardCoin: Int?
) : Parcelable
