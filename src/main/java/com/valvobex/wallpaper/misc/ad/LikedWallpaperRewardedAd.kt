/*
 * Fullscreen ad for the oid "wallpaper_like_reward", with the default gating.
 */
package com.valvobex.wallpaper.misc.ad

object LikedWallpaperRewardedAd : FullscreenAd("wallpaper_like_reward")
