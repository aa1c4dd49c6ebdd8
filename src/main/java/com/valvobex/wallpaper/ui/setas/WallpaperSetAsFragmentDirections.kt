/*
 * Gives the set-as screen its outgoing navigation actions. Each function passes its arguments
 * unchanged to the matching NavGraphDirections function, so the screen uses the graph-wide
 * destinations and their argument rules. The result is a NavDirections that a caller hands to a
 * NavController. Nothing is stored and the calls can be made in any order.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The constructor is private, so the class is never instantiated and callers use only the
 * companion functions.
 */
class WallpaperSetAsFragmentDirections private constructor() {
    companion object {
        fun toCoins(
            source: String,
            extraBundle: Bundle?
        ): NavDirections = NavGraphDirections.toCoins(
            source,
            extraBundle
        )

        fun toHistory(): NavDirections = NavGraphDirections.toHistory()

        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections = NavGraphDirections.toInstruction(
            requestKey,
            title,
            content,
            positiveText,
            negativeText
        )

        /**
         * A caller that leaves out select gets "Diy" as the default.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
            NavGraphDirections.toMyWallpaperMain(source, select)

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

        fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

        /**
         * The wallpaper is nullable here, whereas toSetWpSuccess and toWallpaperDialog require a
         * non-null wallpaper.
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
    }
}
