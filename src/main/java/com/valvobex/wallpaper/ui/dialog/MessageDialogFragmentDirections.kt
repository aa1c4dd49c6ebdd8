/*
 * Lists the navigation targets reachable from the message dialog, each returning a NavDirections
 * to hand to a NavController. Every function forwards its arguments unchanged to the matching
 * NavGraphDirections function, so these targets and their argument lists follow that class. The
 * private constructor leaves the companion as the only entry point.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.data.model.Wallpaper

class MessageDialogFragmentDirections private constructor() {
  companion object {
    fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    /**
     * extraBundle is nullable and is passed on as is, null included.
     */
    fun toCoins(source: String, extraBundle: Bundle?): NavDirections = NavGraphDirections.toCoins(source,
        extraBundle)

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText,
        negativeText)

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

    fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toSetWpSuccess(source, wallpaper)

    fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

    fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        NavGraphDirections.toNewUserRewardDialog(value, source)

    fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        NavGraphDirections.toWallpaperDialog(wallpaper)

    /**
     * When select is omitted, "Diy" is passed on as the selection.
     */
    fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        NavGraphDirections.toMyWallpaperMain(source, select)

    fun toWallpaperDetail(source: String): NavDirections =
        NavGraphDirections.toWallpaperDetail(source)

    /**
     * wallpaper may be null here and is passed through without a check.
     */
    fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        NavGraphDirections.toRateUs(source, wallpaper)
  }
}
