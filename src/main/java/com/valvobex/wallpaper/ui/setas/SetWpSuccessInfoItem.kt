package com.valvobex.wallpaper.ui.setas

import com.valvobex.wallpaper.data.model.FeedItem

/**
 * As an object, every list holds this same instance, so identity diffing always matches it.
 */
object SetWpSuccessInfoItem : FeedItem
