/*
 * Exposes the navigation graph's global actions from the reward dialog's scope. Each function
 * forwards its arguments unchanged to the NavGraphDirections function of the same name and returns
 * the NavDirections for a NavController to follow. No state is held, and the private constructor
 * leaves the companion functions as the only entry points.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class NewUserRewardDialogFragmentDirections private constructor() {
    companion object {
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections = NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String,
        ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content,
                positiveText, negativeText)

        /**
         * select defaults to "Diy" when callers omit it; no other function here has a default.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
                NavGraphDirections.toMyWallpaperMain(source, select)

        /**
         * Lets the dialog navigate to a new instance of itself with another value and source.
         */
        fun toNewUserRewardDialog(`value`: Int, source: String): NavDirections =
                NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * wallpaper may be null here, unlike toSetWpSuccess, which requires one.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections = NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections =
                NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
                NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?,
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type,
                count, total, extraBundle)
    }
}
