/*
 * Parses the screen's navigation bundle into typed arguments, failing on a missing source and
 * defaulting only the tab.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the my-wallpapers screen: the report source and the tab to open first (a
 * MyWallpapersSelect value, "Diy" when absent).
 */
data class MyMainFragmentArgs(
    val source: String,
    val select: String = MyWallpapersSelect.SELECT_DIY
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyMainFragmentArgs {
            bundle.classLoader = MyMainFragmentArgs::class.java.classLoader
            // A missing or null source throws IllegalArgumentException from requireNotNull.
            val source = requireNotNull(bundle.getString("source")) {
                "Required argument \"source\" is missing or null"
            }
            // A null select, whether stored as null or absent, also falls back to the DIY tab.
            return MyMainFragmentArgs(source, bundle.getString("select") ?: MyWallpapersSelect.SELECT_DIY)
        }
    }
}
