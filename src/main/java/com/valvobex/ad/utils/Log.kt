/*
 * Forwards the ad library's messages to logcat at debug, error, info or verbose level. The methods
 * never check enabled themselves.
 */
package com.valvobex.ad.utils

/**
 * The ad library's log, written to logcat under one tag. Callers check [enabled] before building
 * a message, so nothing is formatted while it is off (the default).
 */
class Log {
    companion object {
        private const val TAG = "AdManager"

        /**
         * Volatile, so a switch made on one thread is seen by every logging thread.
         */
        @Volatile
        var enabled = false

        fun d(msg: String) {
            android.util.Log.d(TAG, msg)
        }

        fun e(msg: String) {
            android.util.Log.e(TAG, msg)
        }

        fun i(msg: String) {
            android.util.Log.i(TAG, msg)
        }

        fun v(msg: String) {
            android.util.Log.v(TAG, msg)
        }
    }
}
