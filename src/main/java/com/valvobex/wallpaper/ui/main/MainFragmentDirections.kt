/*
 * Gathers NavDirections factories for the main screen in one companion object. toContinuousCheckIn
 * builds an argument-free direction for the to_continuous_check_in action; every other method
 * forwards its arguments unchanged, in the same order, to the matching NavGraphDirections factory,
 * so argument bundling happens there.
 */
package com.valvobex.wallpaper.ui.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

class MainFragmentDirections {
    companion object {
        /**
         * Carries no arguments; navigating with it needs the action id to be reachable from the
         * current destination in the graph.
         */
        fun toContinuousCheckIn(): NavDirections =
            ActionOnlyNavDirections(R.id.to_continuous_check_in)

        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections = NavGraphDirections.toInstruction(
            requestKey, title, content, positiveText, negativeText
        )

        fun toMyWallpaperMain(
            source: String,
            select: String = "Diy"
        ): NavDirections = NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * wallpaper may be null here, unlike toSetWpSuccess below, which requires one.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
            NavGraphDirections.toRateUs(source, wallpaper)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toWallpaperDetail(source: String): NavDirections =
            NavGraphDirections.toWallpaperDetail(source)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toWallpaperDialog(wallpaper)

        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

        /**
         * All seven values are passed through in order; extraBundle may be null and is forwarded
         * as is.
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

        /**
         * extraBundle is optional and forwarded unchanged with source.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
            NavGraphDirections.toCoins(source, extraBundle)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()
    }

}
