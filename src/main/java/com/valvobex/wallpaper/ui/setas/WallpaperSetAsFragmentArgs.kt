/*
 * Holds the two required navigation arguments for the set-as screen and converts them to and from
 * a Bundle under the keys "source" and "wallpaper". toBundle writes the wallpaper as Parcelable or
 * Serializable, depending on which interface Wallpaper implements at runtime. fromBundle reads
 * both keys back and rejects a missing or null value with IllegalArgumentException. The two
 * methods must use the same keys so that a round trip gives back an equal object.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlin.jvm.JvmStatic

data class WallpaperSetAsFragmentArgs(
    val source: String,
    val wallpaper: Wallpaper
) : NavArgs {
    /**
     * The casts below are checked only at runtime by the isAssignableFrom tests, so the compiler
     * warning about them is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        // Parcelable is tested before Serializable, so a Wallpaper that implements both is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as java.io.Serializable)
        } else {
            // This branch throws only when Wallpaper implements neither interface, so a toBundle
            // call would fail on every wallpaper and not on any single value.
            throw UnsupportedOperationException(Wallpaper::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WallpaperSetAsFragmentArgs {
            // The class loader is set before any value is read, so that the bundle can rebuild the
            // Wallpaper class when it unparcels it.
            bundle.setClassLoader(WallpaperSetAsFragmentArgs::class.java.getClassLoader())
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                // A key that is present but holds null is rejected the same way as a missing key,
                // because both arguments are non-null properties.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __wallpaper : Wallpaper?
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    // Both storage forms are read back with the same untyped get, so fromBundle
                    // accepts a bundle written by either toBundle branch.
                    __wallpaper = bundle.get("wallpaper") as Wallpaper?
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__wallpaper == null) {
                    throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }
            return WallpaperSetAsFragmentArgs(__source, __wallpaper)
        }
    }
}
