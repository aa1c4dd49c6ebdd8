/*
 * Fullscreen ad for the oid "splash_inter", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object SplashInterAd : FullscreenAd("splash_inter")
