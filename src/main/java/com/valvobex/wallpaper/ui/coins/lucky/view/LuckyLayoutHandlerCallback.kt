/*
 * Runs a blink loop on a LuckyLayout: each message 11 flips isCurrentRight, redraws, and re-posts
 * itself through animeHandler after 500 ms, so the blinking repeats until the message is removed.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.os.Handler
import android.os.Message

class LuckyLayoutHandlerCallback (private val layout: LuckyLayout) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Blink message: toggle the highlight and schedule the next toggle
            11 -> {
                layout.run {
                    isCurrentRight = !isCurrentRight
                    invalidate()
                    animeHandler.sendEmptyMessageDelayed(11,
                        500L
                    )
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }

}
