/*
 * Packs and unpacks the coins-not-enough dialog's arguments. toBundle and fromBundle use the same
 * five keys, so a bundle written by one reads back in the other. fromBundle checks that every key
 * is present before it reads any value.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Arguments of the coins-not-enough dialog (destination coins_not_enough_dialog_dest): where it
 * was opened from, the coin balance, the coins still missing, the report extras and the
 * wallpaper to unlock. All are required.
 */
data class CoinsNotEnoughDialogFragmentArgs(
    val source: String,
    val balance: Int,
    val amount: Int,
    val extraBundle: Bundle,
    val wallpaper: Wallpaper
) : NavArgs {

    /** Puts the arguments under the keys [fromBundle] reads. */
    fun toBundle(): Bundle = bundleOf(
        "source" to source,
        "balance" to balance,
        "amount" to amount,
        "extraBundle" to extraBundle,
        "wallpaper" to wallpaper
    )

    companion object {
        /** Reads the arguments; a missing or null one throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinsNotEnoughDialogFragmentArgs {
            // Set so that the Wallpaper parcelable and the nested bundle unparcel with this app's
            // classes.
            bundle.classLoader = CoinsNotEnoughDialogFragmentArgs::class.java.classLoader
            // Presence is checked first because getInt returns 0 for a missing key, which would
            // pass as a real balance or amount.
            for (key in arrayOf("source", "balance", "amount", "extraBundle", "wallpaper")) {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing" }
            }
            // The untyped getParcelable(String) is deprecated on newer API levels but is still the
            // call used here.
            @Suppress("DEPRECATION")
            return CoinsNotEnoughDialogFragmentArgs(
                requireNotNull(bundle.getString("source")) { "Argument \"source\" is null" },
                bundle.getInt("balance"),
                bundle.getInt("amount"),
                requireNotNull(bundle.getBundle("extraBundle")) { "Argument \"extraBundle\" is null" },
                requireNotNull(bundle.getParcelable<Wallpaper>("wallpaper")) { "Argument \"wallpaper\" is null" }
            )
        }
    }
}
