/*
 * Writes debug and warning messages to logcat under one tag, with no on-off switch.
 */
package com.valvobex.util

/**
 * Debug log with one fixed tag, so callers pass only the message.
 */
object Log {

    private const val TAG = "Wallpaper"

    fun d(msg: String) {
        android.util.Log.d(TAG, msg)
    }

    fun w(msg: String) {
        android.util.Log.w(TAG, msg)
    }
}
