/*
 * Converts the history screen's single required "source" string between a navigation Bundle and a
 * typed value, storing it under the "source" key.
 */
package com.valvobex.wallpaper.ui.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class WallpapersHistoryFragmentArgs(val source: String) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("source", this.source)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WallpapersHistoryFragmentArgs {
      bundle.classLoader = WallpapersHistoryFragmentArgs::class.java.classLoader
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return WallpapersHistoryFragmentArgs(__source)
    }
  }
}
