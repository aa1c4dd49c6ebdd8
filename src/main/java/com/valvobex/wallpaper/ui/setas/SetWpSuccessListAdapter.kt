/*
 * Shows the success screen's feed, a mix of a header, wallpapers, section titles, native ads,
 * placeholders and a loading row. getItemViewType maps each FeedItem to an int, onCreateViewHolder
 * turns that int into a holder, and onBindViewHolder fills the holder by matching item and holder
 * types together. Wallpaper clicks go to the view model's onItemClick, and every native-ad holder
 * created is handed to the destroyer.
 */
package com.valvobex.wallpaper.ui.setas

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.LoadingViewHolder
import com.valvobex.wallpaper.ui.feed.MysteryWallpaperViewHolder
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder
import com.valvobex.wallpaper.ui.feed.PlaceholderViewHolder
import com.valvobex.wallpaper.ui.feed.SectionTitleViewHolder
import com.valvobex.wallpaper.ui.feed.WallpaperViewHolder

class SetWpSuccessListAdapter(internal val viewModel: SetWpSuccessViewModel, private val destroyer: NativeAdViewDestroyer) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(SetWpSuccessListDiffCallback) {


    // 1: wallpaper, 2: native ad, 3: native placeholder, 4: loading, 5: mystery wallpaper, 0: section title
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SetWpSuccessInfoItem -> TYPE_HOME_WPS_INFO
        is FeedLoadingMore -> 4
        is Wallpaper -> {
            // A wallpaper with hasMysteryAndUnlock gets the mystery holder; any other wallpaper
            // gets the plain one.
            if (item.hasMysteryAndUnlock) 5 else 1
        }
        is SetWpSuccessNativeAdItem -> TYPE_HOME_WPS_NATIVE
        is NativeItem -> 2
        is NativeItemPlaceholder -> 3
        else -> 0
    }

    /**
     * Header, loading and placeholder rows are not bound here, and an item whose holder type does
     * not match any branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is SectionItem && holder is SectionTitleViewHolder -> holder.bind(item)
            item is Wallpaper && holder is WallpaperViewHolder -> holder.bind(item, viewModel::onItemClick)
            item is Wallpaper && holder is MysteryWallpaperViewHolder -> holder.bind(item, viewModel::onItemClick)
            item is NativeItem && holder is NativeAdViewHolder -> holder.bind(item.nativeAd)
            item is SetWpSuccessNativeAdItem && holder is NativeAdViewHolder -> holder.bind(item.nativeAd)
        }
    }

    /**
     * Types 17 and 18 come from the shared constants; any unknown type falls back to a section
     * title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WallpaperViewHolder.from(parent)
            // Each native-ad layout is registered with the destroyer as soon as it is created, for
            // both ad view types.
            2 -> NativeAdViewHolder.from(parent).apply {
                destroyer.add(this.binding.adLayout)
            }
            3 -> PlaceholderViewHolder.create(parent)
            4 -> LoadingViewHolder.create(parent)
            5 -> MysteryWallpaperViewHolder.from(parent)
            TYPE_HOME_WPS_INFO -> SetWpSuccessInfoViewHolder.apply(parent)
            TYPE_HOME_WPS_NATIVE -> NativeAdViewHolder.from(parent).apply {
                destroyer.add(this.binding.adLayout)
            }
            else -> SectionTitleViewHolder.from(parent)
        }
    }

    /**
     * Widened to public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

}
