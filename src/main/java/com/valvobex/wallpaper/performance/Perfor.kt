/*
 * Entry points for the performance hooks: one sets PerfCreateViewFactory on an activity's
 * LayoutInflater, the other runs the ActivityThread hook only below API 26.
 */
package com.valvobex.wallpaper.performance

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

fun hookCreateViewFactory(delegate: AppCompatActivity) {
    LayoutInflaterCompat.setFactory2(delegate.layoutInflater, PerfCreateViewFactory(delegate))
}

fun initialAppPerf(application: Application) {
    // Version < Android 8.0
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        ActivityThreadHookHelper.hookActivityThread()
    }
}
