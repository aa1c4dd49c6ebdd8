/*
 * Converts the rate-us dialog's navigation arguments between a Bundle and a typed data class.
 * toBundle stores source as a string and stores wallpaper as a Parcelable or a Serializable,
 * depending on which interface the Wallpaper class implements. fromBundle reads both values back.
 * It requires both keys to be present and source to be non-null, and otherwise throws.
 */
package com.valvobex.wallpaper.ui.rateus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class RateUsDialogFragmentArgs(
    val source: String,
    val wallpaper: Wallpaper?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        // Parcelable is checked first, so a Wallpaper implementing both interfaces is stored as
        // Parcelable; the check is on the class, so a null wallpaper is still written under the
        // key.
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("wallpaper", this.wallpaper as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateUsDialogFragmentArgs {
            var wallpaper: Wallpaper?
            bundle.setClassLoader(RateUsDialogFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("source")) {
                val source = bundle.getString("source")
                if (source != null) {
                    // The key must exist even though its value may be null; a Bundle produced by
                    // toBundle always contains it.
                    if (bundle.containsKey("wallpaper")) {
                        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) || Serializable::class.java.isAssignableFrom(
                                Wallpaper::class.java
                            )
                        ) {
                            // get returns the stored value untyped; the cast is to nullable
                            // Wallpaper, so a stored null passes through.
                            wallpaper = bundle.get("wallpaper") as Wallpaper?
                        } else {
                            throw UnsupportedOperationException(Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
                    }
                    return RateUsDialogFragmentArgs(source, wallpaper)
                }
                // Reached when the key exists but holds null, which is reported separately from a
                // missing key below.
                throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
        }
    }
}
