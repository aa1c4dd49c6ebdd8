/*
 * Sends data to Firebase Crashlytics: one call tags reports with a fixed crash-type custom key,
 * and both reportRuntimeException forms record a throwable as a non-fatal exception.
 */
package com.valvobex.wallpaper.misc.report

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.valvobex.wallpaper.misc.util.IOScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val KEY_CRASH_TYPE = "crashType"
private const val VALUE_CRASH_TYPE_EXCEPTION = "CustomReport"

/**
 * Runs on IOScope, not the calling thread; join the returned Job when the key has to be set before
 * anything follows.
 */
fun initCrashCustomKey(): Job = IOScope.launch {
    Firebase.crashlytics.setCustomKey(KEY_CRASH_TYPE, VALUE_CRASH_TYPE_EXCEPTION)
}

fun reportRuntimeException(t: Throwable) {
    Firebase.crashlytics.recordException(t)
}

/**
 * Extension form of [reportRuntimeException].
 */
@JvmName("reportRuntimeExceptionExt")
fun Throwable.reportRuntimeException() = reportRuntimeException(this)
