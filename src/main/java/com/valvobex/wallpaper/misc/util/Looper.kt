/*
 * Runs an action once, the next time the calling thread's message queue goes idle.
 */
package com.valvobex.wallpaper.misc.util

import android.os.Looper

fun doOnIdle(action: () -> Unit) {
    Looper.myQueue().addIdleHandler {
        action()
        // Returning false removes the idle handler after this single run.
        false
    }
}
