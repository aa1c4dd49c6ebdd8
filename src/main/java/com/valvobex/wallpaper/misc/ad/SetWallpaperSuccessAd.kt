/*
 * Fullscreen ad for the oid "set_success_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object SetWallpaperSuccessAd : FullscreenAd("set_success_enter_i")
