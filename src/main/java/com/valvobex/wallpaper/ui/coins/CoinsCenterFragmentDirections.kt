/*
 * Holds the coins center screen's navigation actions. Each one passes its arguments unchanged to
 * the matching NavGraphDirections function and returns the NavDirections built there. The private
 * constructor leaves the companion functions as the only way in, called as
 * CoinsCenterFragmentDirections.toHistory() and so on.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class CoinsCenterFragmentDirections private constructor() {
    companion object {
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
                NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections =
            NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

        /**
         * select defaults to "Diy" when a caller omits it, so toMyWallpaperMain("coins") passes
         * source "coins" and select "Diy".
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
            NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
            NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections = NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections = NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

        /**
         * The seven arguments are forwarded by position in the same order. Swapping message1 and
         * message2, or count and total, would change what the destination receives without any
         * compile error, since the swapped parameters have the same types.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections =
            NavGraphDirections.toWatchMoreDialog(
                message1, message2, source, type, count, total, extraBundle
            )
    }
}
