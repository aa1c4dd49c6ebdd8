/*
 * Gives the success screen its navigation targets as NavDirections. All but one forward straight
 * to the shared NavGraphDirections with the same arguments, so changing a graph-wide action
 * changes these too. Only toMainFragment is local to this screen, and it carries no arguments.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SetWallpaperSuccessFragmentDirections private constructor() {
    companion object {
        /**
         * Calls that leave out select open the "Diy" tab.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
            NavGraphDirections.toMyWallpaperMain(source, select)
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
            NavGraphDirections.toCoins(source, extraBundle)
        fun toHistory(): NavDirections = NavGraphDirections.toHistory()
        fun toInstruction(
                requestKey: String,
                title: String,
                content: String?,
                positiveText: String,
                negativeText: String
            ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)
        /**
         * Builds an argument-free action from R.id.to_main_fragment instead of going through
         * NavGraphDirections.
         */
        fun toMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_main_fragment)
        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)
        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
            NavGraphDirections.toRateUs(source, wallpaper)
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
                extraBundle: Bundle?
            ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1,
            message2, source, type, count, total, extraBundle)
    }
}
