package com.valvobex.wallpaper.data.model

/**
 * One row of a wallpaper feed: a section header, a wallpaper, an ad slot, a promotion row or the
 * loading footer. Not sealed, because the rows live in several packages.
 */
interface FeedItem
