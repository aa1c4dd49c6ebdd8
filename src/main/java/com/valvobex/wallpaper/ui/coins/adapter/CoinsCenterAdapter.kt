/*
 * Drives the coins center list as a ListAdapter diffed by CoinsCenterItemDiffCallback, using each
 * item class's layout id as its view type. getItemViewType maps an item to a layout,
 * onCreateViewHolder builds the holder for that id, and onBindViewHolder dispatches on the
 * holder's class. Guide, VIP and lucky-spin holders take their data from the shared view model,
 * while the check-in, watch-ad and daily holders also get their item from the current list. Both
 * ad holders get only the item's native ad.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.coins.CoinsCenterGuideItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterItemDiffCallback
import com.valvobex.wallpaper.ui.coins.CoinsCenterMAXNativeAdItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterNativeAdItem
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInItem
import com.valvobex.wallpaper.ui.coins.DailyCheckInItem
import com.valvobex.wallpaper.ui.coins.LuckyActionItem
import com.valvobex.wallpaper.ui.coins.VipTaskItem
import com.valvobex.wallpaper.ui.coins.WatchAdItem
import com.valvobex.wallpaper.ui.coins.vh.CoinsCenterGuideViewHolder
import com.valvobex.wallpaper.ui.coins.vh.CoinsCenterMAXNativeAdViewHolder
import com.valvobex.wallpaper.ui.coins.vh.CoinsCenterNativeAdViewHolder
import com.valvobex.wallpaper.ui.coins.vh.ContinuousCheckInViewHolder
import com.valvobex.wallpaper.ui.coins.vh.DailyCheckInViewHolder
import com.valvobex.wallpaper.ui.coins.vh.LuckySpinViewHolder
import com.valvobex.wallpaper.ui.coins.vh.VipTaskViewHolder
import com.valvobex.wallpaper.ui.coins.vh.WatchAdViewHolder

/**
 * The lifecycle owner and view model are kept for the adapter's life and passed to holders on
 * every bind.
 */
class CoinsCenterAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CoinsCenterViewModel,
) : ListAdapter<CoinsCenterItem, RecyclerView.ViewHolder>(CoinsCenterItemDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when has no else branch, so it must cover every CoinsCenterItem subtype; adding a
        // subtype needs a branch here, in onCreateViewHolder and in onBindViewHolder.
        return when (item) {
            is CoinsCenterGuideItem -> R.layout.coins_guide
            is VipTaskItem -> R.layout.coin_center_vip_task
            is ContinuousCheckInItem -> R.layout.continuous_check_in
            is CoinsCenterNativeAdItem -> R.layout.coins_center_native_ad
            is CoinsCenterMAXNativeAdItem -> R.layout.coins_center_native_ad_max
            is WatchAdItem -> R.layout.watch_ad
            is DailyCheckInItem -> R.layout.daily_check_in
            is LuckyActionItem -> R.layout.item_lucky_spin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every id from getItemViewType except R.layout.coins_guide has its own branch, so else
        // handles the guide layout and would also take any unmatched id.
        return when (viewType) {
            R.layout.coin_center_vip_task -> VipTaskViewHolder.from(parent)
            R.layout.coins_center_native_ad -> CoinsCenterNativeAdViewHolder.from(parent)
            R.layout.coins_center_native_ad_max -> {
                CoinsCenterMAXNativeAdViewHolder.create(parent)
            }
            R.layout.continuous_check_in -> ContinuousCheckInViewHolder.from(parent)
            R.layout.daily_check_in -> DailyCheckInViewHolder.from(parent)
            R.layout.item_lucky_spin -> LuckySpinViewHolder.apply(parent)
            R.layout.watch_ad -> WatchAdViewHolder.from(parent)
            else -> CoinsCenterGuideViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts on getItem depend on onCreateViewHolder pairing each holder with its item's
        // layout. For example, a WatchAdItem yields R.layout.watch_ad, hence a WatchAdViewHolder,
        // so the WatchAdItem cast succeeds.
        when (holder) {
            is CoinsCenterGuideViewHolder -> holder.bind(
                lifecycleOwner,
                viewModel
            )

            is VipTaskViewHolder -> holder.bind(lifecycleOwner, viewModel)

            is CoinsCenterNativeAdViewHolder -> {
                // Only the item's nativeAd goes to the holder; ad holders receive neither the view
                // model nor the lifecycle owner.
                holder.bind((getItem(position) as CoinsCenterNativeAdItem).nativeAd)
            }

            is CoinsCenterMAXNativeAdViewHolder -> {
                holder.bind((getItem(position) as CoinsCenterMAXNativeAdItem).nativeAd)
            }

            is ContinuousCheckInViewHolder -> holder.bind(
                lifecycleOwner,
                viewModel,
                getItem(position) as ContinuousCheckInItem
            )

            is WatchAdViewHolder -> holder.bind(
                lifecycleOwner,
                viewModel,
                getItem(position) as WatchAdItem
            )

            is DailyCheckInViewHolder -> holder.bind(
                lifecycleOwner,
                viewModel,
                getItem(position) as DailyCheckInItem
            )

            is LuckySpinViewHolder -> holder.bind(viewModel)
        }
    }
}
