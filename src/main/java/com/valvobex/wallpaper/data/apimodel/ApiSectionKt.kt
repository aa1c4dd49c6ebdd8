/*
 * Flattens API sections into the single FeedItem list a feed displays. The list-level function
 * gives each section a color scheme from its position, then the per-section function emits an
 * optional header SectionItem followed by wallpapers and ad placeholders chosen by item type.
 */
@file:JvmName("ApiSectionKt")

package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper

fun List<ApiSection>.toFeedItems(supportParallax: Boolean): List<FeedItem> {
    val list = mutableListOf<FeedItem>()
    // Color schemes cycle through 1..5 across sections
    forEachIndexed { index, section ->
        list.addAll(section.toFeedItems(supportParallax, index % 5 + 1))
    }
    return list
}

fun ApiSection.toSectionItem(leadingColorScheme: Int): SectionItem {
    return SectionItem(key, title, grid, leadingColorScheme)
}

fun ApiSection.toFeedItems(supportParallax: Boolean, colorScheme: Int): List<FeedItem> {
    val list = mutableListOf<FeedItem>()
    val sectionItem = toSectionItem(colorScheme)
    // Every wallpaper still links to the section item, even when its blank title keeps the header
    // out.
    if (!sectionItem.title.isNullOrBlank()) {
        list.add(sectionItem)
    }
    items.forEach { item ->
        if (item.type in 0..3) {
            // A null from toWallpaper skips only this item, not the rest of the section.
            list.add(item.toWallpaper(sectionItem, supportParallax) ?: return@forEach)
        } else if (item.type == 11) {
            list.add(NativeItemPlaceholder)
        }
    }
    return list
}
