/*
 * Moves the dialog's required Wallpaper argument into and out of a Bundle under the key
 * "wallpaper". toBundle stores it with putParcelable or putSerializable, depending on which
 * interface Wallpaper implements. fromBundle reads it back with get. fromBundle throws when the
 * key is absent or holds null, and both methods throw when Wallpaper implements neither interface.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class WallpaperDialogFragmentArgs(val wallpaper: Wallpaper) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is always stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
            throw UnsupportedOperationException(
                Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperDialogFragmentArgs {
            // The bundle is pointed at this class's loader so it can rebuild the app's Wallpaper
            // class when reading it.
            bundle.classLoader = WallpaperDialogFragmentArgs::class.java.classLoader
            // The argument has no default value, so a missing key is rejected before anything is
            // read.
            if (!bundle.containsKey("wallpaper")) {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) || Serializable::class.java.isAssignableFrom(
                    Wallpaper::class.java
                )
            ) {
                // The cast is to a nullable type, so a key that holds null reaches the null check
                // below instead of failing the cast.
                val wallpaper = bundle.get("wallpaper") as Wallpaper?
                if (wallpaper != null) {
                    return WallpaperDialogFragmentArgs(wallpaper)
                } else {
                    throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(
                    Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
