/*
 * Provides resource helpers for AndroidViewModel that resolve drawables and strings through the
 * view model's application. getDrawable and getText turn lookup exceptions into null or a fallback
 * string. getTextFormat lets any exception propagate.
 */
package com.valvobex.wallpaper.misc.util

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.valvobex.view.getString
import com.valvobex.wallpaper.WallpaperApplication

fun AndroidViewModel.getDrawable(@DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(getApplication(), resId)
    } catch (e: Exception) {
        null
    }
}

/**
 * A defResId of -1 means no fallback, so a failed lookup yields an empty string; a failing
 * fallback lookup is not caught and throws.
 */
fun AndroidViewModel.getText(@StringRes resId: Int, @StringRes defResId: Int = -1): String {
    return try {
        getString<Application>(resId)
    } catch (e: Exception) {
        if (defResId == -1) "" else getString<Application>(defResId)
    }
}

fun AndroidViewModel.getTextFormat(@StringRes resId: Int, vararg format: Any): String {
    return getApplication<WallpaperApplication>().getString(resId, *format)
}
