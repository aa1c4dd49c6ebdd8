/*
 * Converts the coins center screen's two navigation arguments to and from a Bundle. fromBundle
 * needs a non-null source string and an extraBundle key whose value may be null, and throws
 * IllegalArgumentException when either rule fails. toBundle writes both back under the same keys,
 * so the two methods round-trip.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CoinsCenterFragmentArgs(
    val source: String,
    val extraBundle: Bundle?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsCenterFragmentArgs {
            // Sets the class loader before any read, so that Parcelable values nested in the
            // incoming bundle unparcel with this app's classes.
            bundle.classLoader = CoinsCenterFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // The key must be present, but its value may be null: a bundle mapping extraBundle to
            // null passes, while one without the key throws.
            if (!bundle.containsKey("extraBundle")) {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            val __extraBundle = bundle.get("extraBundle") as Bundle?
            return CoinsCenterFragmentArgs(__source, __extraBundle)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("source", source)
        // Bundle implements Parcelable, so extraBundle is stored with putParcelable and the
        // serializable branch below is not reached.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            __result.putParcelable("extraBundle", extraBundle)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            __result.putSerializable("extraBundle", extraBundle as Serializable?)
        }
        return __result
    }
}
