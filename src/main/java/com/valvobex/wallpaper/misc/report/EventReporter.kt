/*
 * Logs Firebase Analytics events, naming each event from a layout and an item.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.valvobex.wallpaper.WallpaperApplication

val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)

/**
 * For layout "home" and item "click" the logged event name is "home_click".
 */
fun report(layout: String, item: String, extra: Bundle? = null) {
    firebaseAnalytics.logEvent("${layout}_$item", extra)
}
