/*
 * Carries the detail screen's source string in and out of a navigation Bundle under the key
 * "source".
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the detail screen (wallpaper_detail_dest): where it was opened from. Required.
 */
data class WallpaperDetailFragmentArgs(val source: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperDetailFragmentArgs {
            // The class loader is set before any read, so unparcelling uses the app's classes.
            bundle.classLoader = WallpaperDetailFragmentArgs::class.java.classLoader
            // A missing key and a key holding null give different errors; both throw, so the
            // screen never starts without a source.
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val source = bundle.getString("source")
                ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            return WallpaperDetailFragmentArgs(source)
        }
    }
}
