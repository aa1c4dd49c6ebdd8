/*
 * Fullscreen ad for the oid "diy_edit_enter_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object DiyEnterEditAd : FullscreenAd("diy_edit_enter_i")
