/*
 * Gives the My screen one place to build its navigation actions. Every companion function except
 * historyToWallpapers passes its arguments unchanged to the matching NavGraphDirections factory,
 * so callers get the graph-wide directions under this screen's name. The private constructor means
 * the companion is the only way in. Nothing here navigates; it only builds NavDirections values
 * for a NavController.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

class MyMainFragmentDirections private constructor() {
  companion object {
    /**
     * The only action built here: it carries just the history_to_wallpapers action id and no
     * arguments, so the destination gets an empty argument bundle.
     */
    fun historyToWallpapers(): NavDirections = ActionOnlyNavDirections(R.id.history_to_wallpapers)

    fun toCoins(source: String, extraBundle: Bundle?) =
      NavGraphDirections.toCoins(source, extraBundle)

    fun toHistory() = NavGraphDirections.toHistory()

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ) = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

    /**
     * When no select is given, the target opens on the DIY page, which
     * MyWallpapersSelect.toPosition maps to tab 0.
     */
    fun toMyWallpaperMain(source: String, select: String = MyWallpapersSelect.SELECT_DIY) =
      NavGraphDirections.toMyWallpaperMain(source, select)

    fun toNewUserRewardDialog(value: Int, source: String) =
      NavGraphDirections.toNewUserRewardDialog(value, source)

    fun toPrivacyPolicy() = NavGraphDirections.toPrivacyPolicy()

    fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
      NavGraphDirections.toRateUs(source, wallpaper)

    fun toSetWpSuccess(source: String, wallpaper: Wallpaper) =
      NavGraphDirections.toSetWpSuccess(source, wallpaper)

    fun toWallpaperDetail(source: String) = NavGraphDirections.toWallpaperDetail(source)

    fun toWallpaperDialog(wallpaper: Wallpaper) = NavGraphDirections.toWallpaperDialog(wallpaper)

    fun toWallpaperUpload() = NavGraphDirections.toWallpaperUpload()

    /**
     * Arguments go through in the exact order the graph factory expects; count and total are both
     * Int, so swapping them would still compile but pass wrong values.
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
