/*
 * Reports the system's available memory and treats the device as low-RAM when that is below one
 * billion bytes, keeping the first answer for the rest of the process.
 */
package com.valvobex.util

import android.app.ActivityManager
import android.content.Context

/**
 * In bytes, the unit of MemoryInfo.availMem.
 */
const val LOW_RAM_THRESHOLD = 1_000_000_000L

private var isLowRamDevice: Boolean? = null

fun Context.availableMemory(): Long {
    val am =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val mi = ActivityManager.MemoryInfo()
    am.getMemoryInfo(mi)
    return mi.availMem
}

fun Context.isLowRamDevice(): Boolean = isLowRamDevice ?: (availableMemory() < LOW_RAM_THRESHOLD).also {
    isLowRamDevice = it
}

fun printMemoryInfo(context: Context) {
}
