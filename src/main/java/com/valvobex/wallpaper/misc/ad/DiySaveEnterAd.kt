/*
 * Fullscreen ad for the oid "diy_save_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object DiySaveEnterAd : FullscreenAd("diy_save_enter_i")
