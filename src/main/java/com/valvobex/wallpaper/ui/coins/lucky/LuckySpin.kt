/*
 * Shared lucky-spin settings: a flag marking a coin-balance change, millisecond time constants
 * with a 12-hour spin wait, and the last spin time stored through SPUtils.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.valvobex.util.SPUtils

const val LUCKY_TAG = "Lucky"
const val LUCKY_SPIN_EXEMPT_AD_MAX_COUNT = 1

@Volatile
private var hasChangeCoinBalance = false
fun hasChangeCoinBalance() = hasChangeCoinBalance
fun observeChangeCoinBalance(state: Boolean = true) {
    hasChangeCoinBalance = state
}

const val SECOND_MILLIS = 1000L
const val MINUTE_SECOND = 60 * SECOND_MILLIS
const val HOUR_SECOND = 60 * MINUTE_SECOND

val spinCountDownMicros = 12 * HOUR_SECOND
val countDownThreshold = 7

private const val KEY_LAST_LUCKY_SPIN_TIME = "last_lucky_time"
/**
 * Returns 0 when no spin has been saved.
 */
fun getLastLuckySpinTime() = SPUtils.getLong(KEY_LAST_LUCKY_SPIN_TIME, 0L)
fun saveLastLuckySpinTime(time: Long) {
    SPUtils.putLong(KEY_LAST_LUCKY_SPIN_TIME, time)
}
