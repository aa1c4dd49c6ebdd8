/*
 * Shows one feed row that holds a nested horizontal list of promotion items. The constructor sets
 * the decoration, a horizontal layout manager and the child adapter once. Each bind then passes
 * the view model to that adapter and refreshes it from the feed's contents.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.view.SimpleRectItemDecoration
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.databinding.ItemFeedPromotionBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind2

class PromotionViewHolder(
    private val mContext: Context,
    binding: ItemFeedPromotionBinding
) : RecyclerView.ViewHolder(binding.root), IBind2<WallpapersViewModel, PromotionFeed> {

    /**
     * Each holder has one adapter for its whole life, so a recycled row keeps its adapter and only
     * the data changes.
     */
    private val promotionChildAdapter: PromotionChildAdapter = PromotionChildAdapter()

    companion object : IApply<ViewGroup, PromotionViewHolder> {
        override fun apply(from: ViewGroup): PromotionViewHolder {
            val binding = ItemFeedPromotionBinding
                .inflate(LayoutInflater.from(from.context), from, false)
            return PromotionViewHolder(from.context, binding)
        }
    }

    init {
        // All three margin rects come from marginRect, built once from one margin dimension.
        binding.recyclerList.addItemDecoration(SimpleRectItemDecoration(marginRect.first, marginRect.second, marginRect.third))
        binding.recyclerList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.adapter = promotionChildAdapter
    }

    override fun bind(first: WallpapersViewModel, second: PromotionFeed) {
        promotionChildAdapter.viewModel = first
        // Null or empty contents skip the refresh, so the adapter keeps the list from any earlier
        // bind.
        if (!second.contents.isNullOrEmpty()) promotionChildAdapter.refreshList(second.contents)
    }
}
