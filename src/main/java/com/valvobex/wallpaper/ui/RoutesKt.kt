/*
 * Provides the single launch path used by Routes, plus two chainable Intent helpers that write the
 * extra bundle and the source as real extras.
 */
@file:JvmName("RoutesKt")

package com.valvobex.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valvobex.util.openActivity

internal fun startActivity(context: Context, intent: Intent) {
    context.openActivity(intent)
}

fun Intent.addExtraBundle(extraBundle: Bundle?): Intent {
    putExtra(Routes.KEY_EXTRA_BUNDLE, extraBundle)
    return this
}

fun Intent.addExtraSource(source: String): Intent {
    putExtra(Routes.KEY_SOURCE, source)
    return this
}
