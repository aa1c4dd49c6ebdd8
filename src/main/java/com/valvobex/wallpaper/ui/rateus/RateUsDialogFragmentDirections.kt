/*
 * Exposes the navigation actions that can be taken from the rate-us dialog as static factories.
 * Each method forwards its arguments unchanged to the matching NavGraphDirections factory and
 * returns that NavDirections. The private constructor leaves the companion object as the only
 * entry point.
 */
package com.valvobex.wallpaper.ui.rateus

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class RateUsDialogFragmentDirections private constructor() {
    companion object {
        /**
         * extraBundle may be null and is handed on as is.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections {
            return NavGraphDirections.toCoins(source, extraBundle)
        }

        fun toHistory(): NavDirections {
            return NavGraphDirections.toHistory()
        }

        /**
         * content is the only nullable text among the instruction arguments; the rest must be
         * non-null.
         */
        fun toInstruction(
            requestKey: String,
            title: String,
            content: String?,
            positiveText: String,
            negativeText: String
        ): NavDirections {
            return NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)
        }

        /**
         * The default select of "Diy" applies only when a caller omits the argument; it is
         * forwarded unchanged.
         */
        fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections {
            return NavGraphDirections.toMyWallpaperMain(source, select)
        }

        fun toNewUserRewardDialog(value: Int, source: String): NavDirections {
            return NavGraphDirections.toNewUserRewardDialog(value, source)
        }

        fun toPrivacyPolicy(): NavDirections {
            return NavGraphDirections.toPrivacyPolicy()
        }

        /**
         * The wallpaper is nullable here, which matches the nullable wallpaper field in
         * RateUsDialogFragmentArgs. toSetWpSuccess and toWallpaperDialog instead require a
         * non-null Wallpaper.
         */
        fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections {
            return NavGraphDirections.toRateUs(source, wallpaper)
        }

        fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections {
            return NavGraphDirections.toSetWpSuccess(source, wallpaper)
        }

        fun toWallpaperDetail(source: String): NavDirections {
            return NavGraphDirections.toWallpaperDetail(source)
        }

        fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections {
            return NavGraphDirections.toWallpaperDialog(wallpaper)
        }

        fun toWallpaperUpload(): NavDirections {
            return NavGraphDirections.toWallpaperUpload()
        }

        /**
         * All seven values go through in the same order, so swapping same-typed parameters such as
         * count and total would not fail to compile.
         */
        fun toWatchMoreDialog(message1: String, message2: String, source: String, type: Int, count: Int, total: Int, extraBundle: Bundle?): NavDirections {
            return NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)
        }
    }
}
