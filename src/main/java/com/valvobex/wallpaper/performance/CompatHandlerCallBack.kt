/*
 * Clears the pending SharedPreferences finisher queue through SpClearHelper whenever the main
 * thread is about to handle one of a fixed set of lifecycle messages.
 */
package com.valvobex.wallpaper.performance

import android.os.Handler
import android.os.Message

/**
 * Callback put in front of ActivityThread's main handler (before Android O). When an activity
 * pauses or stops, a service gets its start arguments or stops, or the device sleeps, the
 * framework would wait for pending SharedPreferences writes (a common ANR); this empties that
 * waiting list first. It always returns false, so the framework still handles every message.
 */
class CompatHandlerCallBack : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what in SP_WAITING_MESSAGES) {
            // The callback runs before the handler, so the queue is already empty when the
            // framework starts waiting on it.
            SpClearHelper.clearSpFinishers()
        }
        // False makes Handler.dispatchMessage go on to the handler's own handleMessage.
        return false
    }

    companion object {
        // ActivityThread.H codes: PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING, STOP_ACTIVITY_SHOW,
        // STOP_ACTIVITY_HIDE, SERVICE_ARGS, STOP_SERVICE, SLEEPING.
        private val SP_WAITING_MESSAGES = setOf(101, 102, 103, 104, 115, 116, 137)
    }
}
