/*
 * Turns a raw API item into a Wallpaper or one of its subtypes for a given section. Incomplete
 * items yield null, absent lock settings collapse to zeros, and the item type plus its available
 * media decide the subtype, falling back to a plain Wallpaper.
 */
@file:JvmName("ApiItemKt")

package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.Author
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Lock
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper

const val BIG_NATIVE_AD_TYPE = 11

fun ApiItem.toWallpaper(section: SectionItem, supportParallax: Boolean): Wallpaper? {
    // Returning early also smart-casts these four properties to non-null for the constructors
    // below.
    if (key == null || title == null || thumbUrl == null || content == null) return null
    val imageUrl = content.imageUrl
    val videoUrl = content.videoUrl
    val parallaxImage = content.parallaxImage
    val gravityImage = content.gravityImage
    val microThumb = microThumb
    val author = author?.let { Author(it.name) }

    // With no lock every value is 0, so an unlocked item gets Lock(0, 0, 0, 0).
    val coinCount = lock?.coinCount ?: 0
    val coinReward = lock?.rewardCoin ?: 0
    val lockType = lock?.type ?: 0
    // When bit 1 of the lock type is set, at least one ad is required
    val normalLock = Lock(
        lock?.type ?: 0,
        if (lockType and 1 != 0) maxOf(1, lock?.adCount ?: 0) else 0,
        coinCount, coinReward
    )

    // Branches are tried in order; for example, type 2 with supportParallax false matches none of
    // them and becomes a plain Wallpaper of kind 0.
    val wallpaper: Wallpaper = when {
        type == 1 && !videoUrl.isNullOrEmpty() -> VideoWallpaper(
            1, section,key,title, thumbUrl, microThumb, imageUrl, videoUrl, author, normalLock,
        )
        supportParallax && type == 2 && parallaxImage != null -> ParallaxWallpaper(
            2,section, key, title, thumbUrl, microThumb, imageUrl, parallaxImage, author, normalLock
        )
        type == 3 && gravityImage != null -> GravityWallpaper(
            3,section, key, title, thumbUrl, microThumb, imageUrl, gravityImage, author, normalLock
        )
        else -> Wallpaper(
            0,
            section,
            key,
            title,
            thumbUrl,
            microThumb,
            imageUrl,
            author,
            normalLock,
        )
    }
    // Keeps the server type after a fallback, so a downgraded parallax item still reports 2.
    wallpaper.originType = type
    return wallpaper
}
