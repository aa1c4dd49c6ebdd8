/*
 * Fullscreen ad for the oid "diy_page_exit_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object DiyExitActionAd : FullscreenAd("diy_page_exit_i")
