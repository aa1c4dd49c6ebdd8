/*
 * Parcelable lock settings for a wallpaper: a mutable type defaulting to LOCK_NONE, plus ad, coin
 * and reward counts that default to zero.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Lock(
    var type: Int = LOCK_NONE,
    val adCount: Int = 0,
    val coinCount:Int = 0,
    val rewardCoin:Int = 0
) : Parcelable {
    companion object {
        const val LOCK_NONE = 0
        const val LOCK_VIDEO = 1
        const val LOCK_COIN = 2
        const val LOCK_MYSTERY = 4
    }
}
