/*
 * Parcelable FeedItem pairing a title with promotion items; contents may be null, which is
 * distinct from an empty list.
 */
package com.valvobex.wallpaper.data.model.promotion

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.FeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionFeed(
    val title: String,
    val contents: List<PromotionItem>?
) : FeedItem, Parcelable
