/*
 * Tells DiffUtil how coins center rows match and change, keying ad rows on the ad object and every
 * other row on its class.
 */
package com.valvobex.wallpaper.ui.coins

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares coins center rows. A row kind appears once in the list, so two rows are the same item
 * when they are of the same kind (native ad rows: when they hold the same ad). The done state of
 * a card is read from the view model by its holder, so only the fields of the row are compared.
 */
object CoinsCenterItemDiffCallback : DiffUtil.ItemCallback<CoinsCenterItem>() {

    /**
     * Ads compare by reference, so a reloaded ad object is a new row, removed and inserted.
     */
    override fun areItemsTheSame(oldItem: CoinsCenterItem, newItem: CoinsCenterItem): Boolean =
        when (oldItem) {
            is CoinsCenterNativeAdItem -> newItem is CoinsCenterNativeAdItem && oldItem.nativeAd === newItem.nativeAd
            is CoinsCenterMAXNativeAdItem -> newItem is CoinsCenterMAXNativeAdItem && oldItem.nativeAd === newItem.nativeAd
            else -> oldItem.javaClass == newItem.javaClass
        }

    /**
     * Other kinds fall back to areItemsTheSame. Example: a WatchAdItem whose value goes from 50 to
     * 100 under the same title is the same row with new content, so it is rebound in place.
     */
    override fun areContentsTheSame(oldItem: CoinsCenterItem, newItem: CoinsCenterItem): Boolean =
        when (oldItem) {
            is WatchAdItem -> newItem is WatchAdItem && oldItem.title == newItem.title && oldItem.value == newItem.value
            is DailyCheckInItem -> newItem is DailyCheckInItem && oldItem.title == newItem.title && oldItem.value == newItem.value
            is ContinuousCheckInItem -> newItem is ContinuousCheckInItem && oldItem.title == newItem.title && oldItem.subTasks == newItem.subTasks
            else -> areItemsTheSame(oldItem, newItem)
        }
}
