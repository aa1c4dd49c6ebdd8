/*
 * Checks that the package's resources are present by loading the splash logo drawable. If loading
 * throws, it shows a long toast asking for a Google Play download and returns null; otherwise it
 * returns the drawable.
 */
package com.valvobex.wallpaper.misc.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.valvobex.wallpaper.R

fun isApkIncomplete(applicationContext: Context): Drawable? {
    return try {
        ContextCompat.getDrawable(applicationContext, R.drawable.splash_logo)

    } catch (e: Exception) {
        Toast.makeText(
            applicationContext,
            "The app is incomplete. Please download the app from Google Play.",
            Toast.LENGTH_LONG
        ).show()
        null
    }
}
