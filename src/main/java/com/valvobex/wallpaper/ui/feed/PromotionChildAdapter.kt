/*
 * Shows a list of promotion items that the adapter copies into its own list. Clicks are forwarded
 * to the optional view model together with the item and its position.
 */
package com.valvobex.wallpaper.ui.feed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.promotion.PromotionItem

class PromotionChildAdapter : RecyclerView.Adapter<PromotionChildViewHolder>() {

    /**
     * Owned copy, so that later changes to the caller's list do not affect what is shown.
     */
    private val promotionList = mutableListOf<PromotionItem>()

    var viewModel: WallpapersViewModel? = null

    override fun getItemCount(): Int {
        return promotionList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(list: List<PromotionItem>) {
        promotionList.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PromotionChildViewHolder, position: Int) {
        val promotion = promotionList[position]
        holder.bind(promotion)
        holder.binding.cardChildPromotion.setOnClickListener {
            // Does nothing while viewModel is null. The position is the one captured at bind time.
            viewModel?.clickFeedPromotionItem(promotion, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionChildViewHolder {
        return PromotionChildViewHolder.apply(parent)
    }
}
