/*
 * Holds the two required navigation arguments for the set-wallpaper success screen, a source
 * string and a Wallpaper, and converts them to and from a Bundle. toBundle writes both under the
 * keys "source" and "wallpaper", and fromBundle reads them back under the same keys. Because
 * Wallpaper is checked at runtime for Parcelable or Serializable, the same code path serves either
 * kind of model.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class SetWallpaperSuccessFragmentArgs(
    val source: String,
    val wallpaper: Wallpaper
) : NavArgs {
    /**
     * Parcelable is tried before Serializable, so a Wallpaper implementing both is stored as a
     * Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
            // Reached only when Wallpaper implements neither interface, so the failure shows up
            // when the bundle is built.
            throw UnsupportedOperationException(Wallpaper::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetWallpaperSuccessFragmentArgs {
            // Sets the class loader so the stored Wallpaper can be rebuilt with this app's classes
            // rather than the framework's.
            bundle.classLoader = SetWallpaperSuccessFragmentArgs::class.java.classLoader
            val source : String
            if (bundle.containsKey("source")) {
                // A present key holding null still fails, so a bundle must carry a real string
                // under "source".
                source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val wallpaper : Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
                        Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    // Reads with the untyped get, which serves both the Parcelable and
                    // Serializable storage forms written by toBundle.
                    wallpaper = bundle.get("wallpaper") as Wallpaper?
                    if (wallpaper == null) {
                        throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys are present and non-null; for example, a bundle with
            // "source" but no "wallpaper" throws at the missing-argument branch instead.
            return SetWallpaperSuccessFragmentArgs(source, wallpaper)
        }
    }
}
