/*
 * Builds analytics Bundles, one describing a wallpaper and the source it was acted on from, one
 * carrying a coin total and config version. Each writes into the caller's Bundle when one is
 * given, so extras can be layered, or else into a new Bundle, and every value is stored as a
 * string.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle
import com.valvobex.wallpaper.data.model.Wallpaper

fun Wallpaper.extra(source: String, extra: Bundle? = null) = (extra ?: Bundle()).apply {
    putString(EXTRA_NAME, title)
    putString(EXTRA_KEY, key)
    putString(EXTRA_TYPE, originType.toString())
    putString(EXTRA_LOCK_TYPE, lock.type.toString())
    putString(EXTRA_SOURCE, source)
    putString(EXTRA_UNLOCK, unlocked.toString())
    // lock types: 1 = ad, 2 = coin, 4 = reward coin
    putString(EXTRA_CNT, when (lock.type) {
        // Any other lock type reports cnt as "0"; for example, type 1 with adCount 3 gives "3".
        2 -> lock.coinCount
        1 -> lock.adCount
        4 -> lock.rewardCoin
        else -> 0
    }.toString())
}

/**
 * Version defaults to 1 when the caller passes none.
 */
fun coinExtra(
    total: Int,
    coinConfigVersion: Int = 1,
    bundle: Bundle? = null
) = (bundle ?: Bundle()).apply {
    putString(EXTRA_TOTAL, total.toString())
    putString(EXTRA_VERSION, coinConfigVersion.toString())
}
