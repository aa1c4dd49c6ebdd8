/*
 * Drives Robolectric's paused main looper forward in small slices of real time, so results that
 * background threads post back actually get delivered; waitFor builds on idleFor to poll a
 * condition until a wall-clock deadline.
 */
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
        // Slices are at most 50 ms, so 120 ms runs as 50, 50, 20, with background threads getting
        // real time between advances.
        val step = minOf(left, 50L)
        Thread.sleep(step)
        looper.idleFor(Duration.ofMillis(step))
        left -= step
    }
    // Runs tasks due at the final clock time, including any posted during the last slice.
    looper.idle()
}

/** Lets the app run until [done] holds, for at most [millis] (the machine may be busy). */
fun waitFor(millis: Long = 15_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    // A check that throws counts as not done.
    while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) idleFor(100)
    // Checked once more after the deadline, so a success right at the end still returns true.
    return runCatching(done).getOrDefault(false)
}
