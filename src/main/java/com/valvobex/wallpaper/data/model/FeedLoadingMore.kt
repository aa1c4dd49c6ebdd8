package com.valvobex.wallpaper.data.model

/**
 * The footer row shown at the end of a feed while the next page loads.
 */
object FeedLoadingMore : FeedItem
