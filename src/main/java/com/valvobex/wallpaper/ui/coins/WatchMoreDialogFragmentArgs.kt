/*
 * Carries the navigation arguments of the watch-more dialog and converts them to and from a Bundle
 * under fixed string keys. toBundle writes every field. fromBundle, which the fragment's navArgs()
 * delegate relies on, requires all seven keys and rejects a null for the three strings.
 * extraBundle may be null, but its key must still be present. Both sides must use the same key
 * names and value types, because fromBundle reads each value back by the name toBundle wrote.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WatchMoreDialogFragmentArgs(
    val message1: String,
    val message2: String,
    val source: String,
    val type: Int,
    val count: Int,
    val total: Int,
    val extraBundle: Bundle?
) :
    NavArgs {
    /**
     * The three Int fields are written with putInt, so fromBundle reads back their stored values
     * rather than defaults.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("message1", this.message1)
        result.putString("message2", this.message2)
        result.putString("source", this.source)
        result.putInt("type", this.type)
        result.putInt("count", this.count)
        result.putInt("total", this.total)
        // Bundle implements Parcelable, so extraBundle, including a null value, is stored with
        // putParcelable under its key.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extraBundle", this.extraBundle as Serializable?)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WatchMoreDialogFragmentArgs {
            // Sets the class loader before any read so the nested extraBundle can be unmarshalled
            // with this app's classes.
            bundle.classLoader = WatchMoreDialogFragmentArgs::class.java.classLoader
            val message1: String
            if (bundle.containsKey("message1")) {
                // A present key with a null value also fails. For example, a Bundle holding
                // message1 = null throws IllegalArgumentException instead of producing an empty
                // string.
                message1 = bundle.getString("message1") ?: throw IllegalArgumentException("Argument \"message1\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"message1\" is missing and does not have an android:defaultValue")
            }
            val message2: String
            if (bundle.containsKey("message2")) {
                message2 = bundle.getString("message2") ?: throw IllegalArgumentException("Argument \"message2\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"message2\" is missing and does not have an android:defaultValue")
            }
            val source: String
            if (bundle.containsKey("source")) {
                source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val type: Int
            if (bundle.containsKey("type")) {
                // getInt alone returns 0 for a missing key, so containsKey is checked first to
                // tell a stored 0 from an absent argument.
                type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val count: Int
            if (bundle.containsKey("count")) {
                count = bundle.getInt("count")
            } else {
                throw IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue")
            }
            val total: Int
            if (bundle.containsKey("total")) {
                total = bundle.getInt("total")
            } else {
                throw IllegalArgumentException("Required argument \"total\" is missing and does not have an android:defaultValue")
            }
            val extraBundle: Bundle?
            if (bundle.containsKey("extraBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    // The value is read untyped and then cast. A stored value that is not a Bundle
                    // makes the cast throw ClassCastException.
                    val parcelable = bundle.get("extraBundle")
                    extraBundle = parcelable as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }
            return WatchMoreDialogFragmentArgs(
                message1,
                message2,
                source,
                type,
                count,
                total,
                extraBundle
            )
        }
    }
}
