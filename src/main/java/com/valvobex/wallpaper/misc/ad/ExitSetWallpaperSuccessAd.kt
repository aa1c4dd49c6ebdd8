/*
 * Fullscreen ad for the oid "set_success_exit_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object ExitSetWallpaperSuccessAd : FullscreenAd("set_success_exit_i")
