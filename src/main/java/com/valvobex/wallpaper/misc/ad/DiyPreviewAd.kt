/*
 * Fullscreen ad for the oid "diy_preview_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object DiyPreviewAd : FullscreenAd("diy_preview_enter_i")
