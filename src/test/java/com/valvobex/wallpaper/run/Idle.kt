package com.valvobex.wallpaper.run

import android.os.Looper

import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Runs the main looper for [millis] of its clock in steps, letting the same time pass for real, so
 * that work the app hands to background threads (network, files, Gson) can post its results back.
 */
fun idleFor(millis: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    var left = millis
    while (left > 0) {
        val step = minOf(left, 50L)
        Thread.sleep(step)
        looper.idleFor(Duration.ofMillis(step))
        left -= step
    }
    looper.idle()
}
