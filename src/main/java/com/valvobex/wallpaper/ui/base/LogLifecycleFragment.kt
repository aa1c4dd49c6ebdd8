/*
 * Writes a debug line under the tag Lifecycle when the fragment is created and destroyed, naming
 * the concrete subclass, for example "WallpaperDetailFragment onCreate".
 */
package com.valvobex.wallpaper.ui.base

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

/**
 * A fragment that logs its creation and destruction under its class name.
 */
open class LogLifecycleFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Lifecycle", "${javaClass.simpleName} onCreate")
    }

    override fun onDestroy() {
        // Logged before super, so the line comes out ahead of the fragment's own teardown.
        Log.d("Lifecycle", "${javaClass.simpleName} onDestroy")
        super.onDestroy()
    }
}
