/*
 * Holds the four navigation arguments the checkout dialog reads (balance, price amount, wallpaper
 * and an extra bundle) and converts them to and from a Bundle under fixed string keys. toBundle
 * and fromBundle must agree on the keys "balance", "amount", "wallpaper" and "extraBundle", or a
 * round trip fails. Both object arguments are stored as Parcelable in preference to Serializable,
 * chosen by a run-time check. fromBundle rejects any missing key or null object with an
 * IllegalArgumentException, since no argument has a default.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

data class CoinsCheckoutDialogFragmentArgs(
    val balance: Int,
    val amount: Int,
    val wallpaper: Wallpaper,
    val extraBundle: Bundle
) : NavArgs {
    /**
     * Ints go in directly; each object is written by the first interface its class implements,
     * checked by reflection. Since android.os.Bundle implements Parcelable, extraBundle always
     * takes the putParcelable branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("balance", this.balance)
        result.putInt("amount", this.amount)
        if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putParcelable("wallpaper", this.wallpaper as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
            result.putSerializable("wallpaper", this.wallpaper as Serializable)
        } else {
            throw UnsupportedOperationException(Wallpaper::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("extraBundle", this.extraBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("extraBundle", this.extraBundle as Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsCheckoutDialogFragmentArgs {
            // Set before any read so that custom Parcelable values such as the wallpaper are
            // unparceled with the app's class loader.
            bundle.classLoader = CoinsCheckoutDialogFragmentArgs::class.java.classLoader
            val __balance : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real zero balance.
            if (bundle.containsKey("balance")) {
                __balance = bundle.getInt("balance")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }

            val __amount : Int
            if (bundle.containsKey("amount")) {
                __amount = bundle.getInt("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            // The value is read with the untyped get and cast to a nullable Wallpaper, so a stored
            // null reaches the elvis throw, while a value of another type fails the cast with
            // ClassCastException.
            val __wallpaper : Wallpaper
            if (bundle.containsKey("wallpaper")) {
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java) ||
                        Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    __wallpaper = bundle.get("wallpaper") as Wallpaper? ?: throw IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Wallpaper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue")
            }

            val __extraBundle : Bundle
            if (bundle.containsKey("extraBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __extraBundle = bundle.get("extraBundle") as Bundle? ?: throw IllegalArgumentException("Argument \"extraBundle\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraBundle\" is missing and does not have an android:defaultValue")
            }

            // Reached only when all four keys were present and both object values were non-null.
            return CoinsCheckoutDialogFragmentArgs(__balance, __amount, __wallpaper, __extraBundle)
        }
    }
}
