/*
 * Feeds a RecyclerView a mixed list of DIY wallpaper rows and native ad rows. ListAdapter diffs
 * each submitted list with DiyWallpaperDiffCallback. getItemViewType picks one of two view types
 * by checking whether the item is a NativeItem, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder binds only when the item and holder types agree. Ad layouts go to the destroyer
 * as they are created, and taps on wallpaper rows are reported through onItemClick along with the
 * row's position.
 */
package com.valvobex.wallpaper.ui.diy.list

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaperDiffCallback
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder

class DiyWallpaperListAdapter
    (private val destroyer: NativeAdViewDestroyer) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(DiyWallpaperDiffCallback) {

    companion object {

        private const val TYPE_ITEM = 1
        private const val TYPE_NATIVE_AD = 2
    }

    // Set by the owner; it receives null for the item when the tapped row does not hold a
    // DiyWallpaper.
    var onItemClick: ((DiyWallpaper?, Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is NativeItem) TYPE_NATIVE_AD else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A mismatched item and holder pair binds nothing and leaves the row showing its old
        // content.
        if (item is DiyWallpaper && holder is DiyWallpaperViewHolder) {
            holder.bind(item)
        } else if (item is NativeItem && holder is NativeAdViewHolder) {
            holder.bind(item.nativeAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_NATIVE_AD) {
            holder =
                NativeAdViewHolder.from(parent)
            destroyer.add(holder.binding.adLayout)
        } else {
            holder = DiyWallpaperViewHolder.apply(parent)
            holder.itemView.setOnClickListener {
                // The position is read at tap time because holders are reused. NO_POSITION means
                // the row was removed or is not laid out yet, so the tap is ignored.
                val holderPos = holder.bindingAdapterPosition
                if (holderPos == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(holderPos)
                onItemClick?.invoke(item as? DiyWallpaper, holderPos)
            }
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: MutableList<FeedItem>?) {
        super.submitList(list)
        // This runs right after the list is handed to the diff, so every row is rebound even when
        // the diff finds no change.
        notifyDataSetChanged()
    }

    // Widened to public so callers outside the adapter can read an item by its position.
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }
}
