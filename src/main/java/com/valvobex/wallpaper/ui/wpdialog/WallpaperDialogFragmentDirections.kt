/*
 * Builds NavDirections for the navigation actions reachable from the wallpaper dialog. Every
 * factory except toWallpaperSetas passes its arguments unchanged to the matching
 * NavGraphDirections call. toWallpaperSetas instead returns the nested ToWallpaperSetas, which
 * pairs the to_wallpaper_setas action id with a Bundle holding "source" and "wallpaper". The
 * constructor is private, so callers reach these only through the companion.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

class WallpaperDialogFragmentDirections private constructor() {
    companion object {
        /**
         * extraBundle may be null and is forwarded as is, with no copy or check here.
         */
        fun toCoins(source: String, extraBundle: Bundle?): NavDirections {
            return NavGraphDirections.toCoins(source, extraBundle)
        }

        fun toHistory(): NavDirections {
            return NavGraphDirections.toHistory()
        }

        /**
         * content is the only nullable parameter here, and the five strings are forwarded in the
         * same order they are received.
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
         * select falls back to "Diy" only for Kotlin callers, because without JvmOverloads Java
         * callers see a single method and must pass both arguments.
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
         * wallpaper is nullable here, unlike in toSetWpSuccess and toWallpaperSetas, so a rate-us
         * direction can carry no wallpaper.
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

        /**
         * This is the one action built locally, so its id and argument keys are set in
         * ToWallpaperSetas below.
         */
        fun toWallpaperSetas(source: String, wallpaper: Wallpaper): NavDirections {
            return ToWallpaperSetas(source, wallpaper)
        }

        fun toWallpaperUpload(): NavDirections {
            return NavGraphDirections.toWallpaperUpload()
        }

        /**
         * type, count and total are plain ints forwarded without range checks, so any validation
         * has to happen on the receiving side.
         */
        fun toWatchMoreDialog(
            message1: String,
            message2: String,
            source: String,
            type: Int,
            count: Int,
            total: Int,
            extraBundle: Bundle?
        ): NavDirections {
            return NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)
        }
    }

    /**
     * As a data class it compares by source and wallpaper, so two directions built from equal
     * values are equal.
     */
    data class ToWallpaperSetas(val source: String, val wallpaper: Wallpaper): NavDirections {
        override fun getActionId(): Int
            {
                // The NavController resolves this action id from the current destination when the
                // direction is navigated.
                return R.id.to_wallpaper_setas
            }

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The destination reads source back under the same "source" key, so both sides
                // must keep the key names in step.
                result.putString("source", this.source)
                // This is the same Parcelable-first choice as
                // WallpaperDialogFragmentArgs.toBundle, under the same "wallpaper" key.
                if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    result.putParcelable("wallpaper", this.wallpaper as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
                    result.putSerializable("wallpaper", this.wallpaper as Serializable)
                } else {
                    // The type check runs each time getArguments is called, so an unsupported
                    // Wallpaper fails at navigation time, not when the direction is built.
                    throw UnsupportedOperationException(
                        Wallpaper::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
