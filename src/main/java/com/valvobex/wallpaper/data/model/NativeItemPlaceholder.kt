package com.valvobex.wallpaper.data.model

/**
 * The slot in a feed where a big native ad goes (server item type 11) until an ad is loaded.
 */
object NativeItemPlaceholder : FeedItem
