/*
 * Builds the NavDirections for the detail screen's four outgoing actions, each pairing a fixed
 * action id with a ready argument Bundle that navigation hands to the destination.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragmentArgs
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragmentArgs
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragmentArgs

/**
 * The actions local to the detail screen (wallpaper_detail_dest). The bundles use the argument
 * names the destinations' Args classes read.
 */
class WallpaperDetailFragmentDirections private constructor() {
    companion object {
        fun toWallpaperSetas(source: String, wallpaper: Wallpaper): NavDirections =
            Action(R.id.to_wallpaper_setas, WallpaperSetAsFragmentArgs(source, wallpaper).toBundle())

        /**
         * Arguments go to each Args constructor in its own order: the checkout dialog takes the
         * wallpaper before the extra bundle, the not-enough dialog after it.
         */
        fun toCoinsNotEnoughDialog(
            source: String,
            balance: Int,
            amount: Int,
            extraBundle: Bundle,
            wallpaper: Wallpaper
        ): NavDirections = Action(
            R.id.to_coins_not_enough_dialog,
            CoinsNotEnoughDialogFragmentArgs(source, balance, amount, extraBundle, wallpaper).toBundle()
        )

        fun toCoinsCheckoutDialog(
            balance: Int,
            amount: Int,
            wallpaper: Wallpaper,
            extraBundle: Bundle
        ): NavDirections = Action(
            R.id.to_coins_checkout_dialog,
            CoinsCheckoutDialogFragmentArgs(balance, amount, wallpaper, extraBundle).toBundle()
        )

        /**
         * No Args class is used here; the bundle is filled by hand, and putParcelable requires
         * Wallpaper to be Parcelable.
         */
        fun toUnlockedSuccessDialog(source: String, wallpaper: Wallpaper): NavDirections = Action(
            R.id.to_unlocked_success_dialog,
            Bundle().apply {
                putString("source", source)
                putParcelable("wallpaper", wallpaper)
            }
        )
    }

    /** One action with its ready-made arguments. */
    private data class Action(private val id: Int, private val args: Bundle) : NavDirections {
        /**
         * Navigation looks up the action by this id and passes getArguments to its destination.
         */
        override fun getActionId(): Int = id

        override fun getArguments(): Bundle = args
    }
}
