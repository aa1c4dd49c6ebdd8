/*
 * Builds the NavDirections used to navigate from the upload screen. Two private data classes each
 * pair an action id with a Bundle of arguments, one for the loading dialog and one for the message
 * dialog. The companion object exposes these and also forwards to the NavGraphDirections global
 * actions with the same arguments. Callers see only the NavDirections interface.
 */
package com.valvobex.wallpaper.ui.upload

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Only the companion object is used; the private constructor blocks instances.
 */
class WallpaperUploadFragmentDirections private constructor() {
  private data class ToLoadingDialog(
    val hint: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_loading_dialog

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The "hint" key must match the argument name declared for the loading destination.
        result.putString("hint", this.hint)
        return result
      }
  }

  /**
   * autoDismissDelay defaults to 0. The upload fragment passes only success, so it always sends 0.
   */
  private data class ToMessageDialog(
    val autoDismissDelay: Long = 0,
    val success: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.to_message_dialog

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Each call builds a fresh Bundle, so callers cannot share or change a previous one.
        result.putLong("auto_dismiss_delay", this.autoDismissDelay)
        result.putBoolean("success", this.success)
        return result
      }
  }

  companion object {
    fun toLoadingDialog(hint: String): NavDirections = ToLoadingDialog(hint)

    /**
     * Because the first parameter has a default, a caller passing only success must name it, as in
     * toMessageDialog(success = success).
     */
    fun toMessageDialog(autoDismissDelay: Long = 0, success: Boolean): NavDirections =
        ToMessageDialog(autoDismissDelay, success)

    /**
     * This and the following factories forward their arguments unchanged to NavGraphDirections, so
     * they yield the same global actions.
     */
    fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        NavGraphDirections.toCoins(source, extraBundle)

    fun toHistory(): NavDirections = NavGraphDirections.toHistory()

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ): NavDirections = NavGraphDirections.toInstruction(requestKey, title, content, positiveText,
        negativeText)

    /**
     * select falls back to "Diy" when the caller omits it.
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

    fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?
    ): NavDirections = NavGraphDirections.toWatchMoreDialog(message1, message2, source, type,
        count, total, extraBundle)
  }
}
