/*
 * Fullscreen ad for the oid "diy_page_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object DiyEnterActionAd : FullscreenAd("diy_page_enter_i")
