/*
 * Builds the navigation directions the main feed screen uses. Every function except
 * toContinuousCheckIn passes its arguments unchanged to the matching NavGraphDirections factory,
 * so those directions target graph-level actions. toContinuousCheckIn instead wraps a local action
 * id and carries no arguments.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * The private constructor means no instance is ever made, so callers use only the companion's
 * functions.
 */
class MainFragmentDirections private constructor() {
  companion object {
    fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    /**
     * Unlike the rest, this direction is built here from R.id.to_continuous_check_in and its
     * arguments bundle stays empty.
     */
    fun toContinuousCheckIn(): NavDirections =
        ActionOnlyNavDirections(R.id.to_continuous_check_in)

    fun toHistory(source: String): NavDirections = NavGraphDirections.toHistory(source)

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content,
        positiveText, negativeText)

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

    /**
     * All seven values are passed through in the same order, and extraBundle may be null.
     */
    fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source,
        type, count, total, extraBundle)
  }
}
