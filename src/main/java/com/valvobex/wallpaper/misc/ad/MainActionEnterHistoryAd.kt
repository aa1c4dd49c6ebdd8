/*
 * Fullscreen ad for the oid "my_history_i", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object MainActionEnterHistoryAd : FullscreenAd("my_history_i")
