/*
 * Gives the continuous check-in dialog the app-wide navigation actions by passing each call
 * straight to NavGraphDirections, so every function returns the same NavDirections the global
 * graph would build. Callers reach them through the companion object without making an instance,
 * and no argument is checked or changed on the way through.
 */
package com.valvobex.wallpaper.ui.coins

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class ContinuousCheckInDialogFragmentDirections {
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
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

    /**
     * When a caller omits select, the default "Diy" is what gets passed on to the global action.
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
     * The seven arguments are forwarded in the same order they are declared, so reordering
     * parameters here would silently swap values of the same type.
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
        message1, message2, source, type, count, total, extraBundle
    )
  }
}
