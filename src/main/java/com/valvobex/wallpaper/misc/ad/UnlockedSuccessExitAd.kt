/*
 * Fullscreen ad for the oid "unlock_success_exit_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object UnlockedSuccessExitAd : FullscreenAd("unlock_success_exit_i")
