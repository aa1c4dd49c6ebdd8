/*
 * Feeds a RecyclerView with a mixed list of FeedItem values through ListAdapter, which diffs each
 * new list with FeedItemDiffCallback. getItemViewType turns each item's class into an int code,
 * onCreateViewHolder turns that code into a holder, and onBindViewHolder binds only when the item
 * and holder types match. Wallpaper clicks and the promotion cell go to the viewModel. Each native
 * ad layout is registered with the destroyer when its holder is created.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedItemDiffCallback
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer

/**
 *
 * 不用自己写缓存cache viewholder
 * 用一个pool维护viewholder，这个定义在recyclerview的recycler内
 * 具体看 androidx.recyclerview.widget.RecyclerView.Recycler.getViewForPosition
 *
 */
class WallpapersAdapter(
    internal val viewModel: WallpapersViewModel,
    private val destroyer: NativeAdViewDestroyer
) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback) {

    // 0: section title, 1: wallpaper, 2: native ad, 3: ad placeholder, 4: loading, 5: mystery wallpaper, 6: promotion
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is Wallpaper -> if (item.hasMysteryAndUnlock) 5 else 1
        is NativeItem -> 2
        is NativeItemPlaceholder -> 3
        is FeedLoadingMore -> 4
        is PromotionFeed -> 6
        else -> 0
    }

    /**
     * Item type and holder type are checked together, so any other pairing gets no bind call and
     * keeps its inflated layout; this includes loading and placeholder items. Mystery wallpapers
     * use their own holder but share the showDetail click.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is SectionItem && holder is SectionTitleViewHolder) {
            holder.bind(item)
        } else if (item is Wallpaper && holder is WallpaperViewHolder) {
            holder.bind(item) { item -> viewModel.showDetail(item) }
        } else if (item is Wallpaper && holder is MysteryWallpaperViewHolder) {
            holder.bind(item) { item -> viewModel.showDetail(item) }
        } else if (item is NativeItem && holder is NativeAdViewHolder) {
            holder.bind(item.nativeAd)
        } else if (item is PromotionFeed && holder is PromotionViewHolder) {
            holder.bind(viewModel, item)
        }
    }

    /**
     * These codes must match getItemViewType, and any unknown code, including 0, yields a section
     * title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> WallpaperViewHolder.from(parent)
            // Registration happens at creation and not at bind, so each ad holder's layout is
            // added once however often it is reused.
            2 -> NativeAdViewHolder.from(parent).also {
                destroyer.add(it.binding.adLayout)
            }
            3 -> PlaceholderViewHolder.create(parent)
            4 -> LoadingViewHolder.create(parent)
            6 -> PromotionViewHolder.apply(parent)
            5 -> MysteryWallpaperViewHolder.from(parent)
            else -> SectionTitleViewHolder.from(parent)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // This runs once the RecyclerView has released this adapter.
        clearViewHolderCaches()
    }

    /**
     * This widens ListAdapter's protected getItem to public, so code outside the adapter can read
     * the item at a position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }
}
