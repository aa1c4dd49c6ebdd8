/*
 * Builds navigation actions for the watch-more dialog by handing each call to the matching
 * NavGraphDirections factory, so callers here reach graph-wide destinations through this class's
 * companion. The class keeps no state. Arguments pass through unchanged and in the same order, so
 * any validation or defaulting beyond what is written here belongs to the graph-level factory or
 * the destination.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class WatchMoreDialogFragmentDirections {
    companion object {
        fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

        /**
         * When select is omitted it becomes "Diy"; source is always required.
         */
        fun toMyWallpaperMain(
            source: String,
            select: String = "Diy"
        ): NavDirections = NavGraphDirections.toMyWallpaperMain(source, select)

        /**
         * extraBundle may be null and is handed over as is.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
            NavGraphDirections.toCoins(source, extraBundle)

        /**
         * Only content is nullable; the request key, title and both button texts must be supplied.
         */
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections =
            NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

        fun toWallpaperDetail(source: String): NavDirections =
            NavGraphDirections.toWallpaperDetail(source)

        /**
         * type, count and total are passed on unchecked, so any range they must keep is enforced
         * at the destination, if anywhere.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toWatchMoreDialog(
            message1,
            message2,
            source,
            type,
            count,
            total,
            extraBundle
        )

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toSetWpSuccess(source, wallpaper)

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        /**
         * wallpaper is optional here, unlike toSetWpSuccess and toWallpaperDialog, which require
         * one.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
            NavGraphDirections.toRateUs(source, wallpaper)

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
            NavGraphDirections.toWallpaperDialog(wallpaper)
    }
}
