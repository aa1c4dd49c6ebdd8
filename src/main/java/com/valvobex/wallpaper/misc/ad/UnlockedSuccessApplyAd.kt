/*
 * Fullscreen ad for the oid "unlock_success_apply_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object UnlockedSuccessApplyAd : FullscreenAd("unlock_success_apply_i")
