/*
 * Fullscreen ad for the oid "unlock_success_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object UnlockedSuccessEnterAd : FullscreenAd("unlock_success_enter_i")
