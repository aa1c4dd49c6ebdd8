/*
 * Lists the navigation directions the history screen can take, all through companion functions
 * because the private constructor blocks instances. historyToWallpapers builds an action-only
 * direction from R.id.history_to_wallpapers. Every other function delegates to the same-named
 * factory in NavGraphDirections, so the graph-wide actions are reached through this screen's own
 * directions object. Any change to those shared factories must be matched here.
 */
package com.valvobex.wallpaper.ui.history

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

class WallpapersHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments; the destination is fixed entirely by the action id in the navigation
     * graph.
     */
    fun historyToWallpapers(): NavDirections = ActionOnlyNavDirections(R.id.history_to_wallpapers)

    /**
     * extraBundle may be null and is passed through untouched.
     */
    fun toCoins(source: String, extraBundle: Bundle?): NavDirections = NavGraphDirections.toCoins(source,
        extraBundle)

    fun toHistory(source: String): NavDirections = NavGraphDirections.toHistory()

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String,
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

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
     * All seven values are forwarded positionally, so keep this parameter order aligned with
     * NavGraphDirections.toWatchMoreDialog whenever either signature changes.
     */
    fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?,
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count,
        total, extraBundle)
  }
}
