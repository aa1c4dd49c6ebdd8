/*
 * Shows a list of subscription options as rows, each with a title and a chosen or unchosen icon,
 * with exactly one row treated as selected. submitList replaces the rows, and a tap on a row moves
 * the selection and redraws only the affected rows. getSelectedSku then reports the SKU of
 * whichever row is selected. The selection index lives in the adapter, while each holder only
 * renders the flag it is handed on bind.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.SubscribeItemBinding

class SubscribeAdapter(private val viewModel: SubscriptionViewModel): RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder>() {
    private val items = arrayListOf<Subs>()
    /**
     * Starts at 0, so the first row shows as chosen before any tap.
     */
    private var selectedPosition = 0

    /**
     * Returns null when the list is empty or selectedPosition lies past its end, since getOrNull
     * is used instead of indexing.
     */
    fun getSelectedSku(): String? {
        return items.getOrNull(selectedPosition)?.sku
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Subs>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        holder.bind(viewModel, items[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        val vh = SubscribeViewHolder.from(parent)
        vh.itemView.setOnClickListener {
            // Reads the position at tap time rather than at creation, because this holder is
            // reused for different rows.
            onSelectedChanged(vh.bindingAdapterPosition)
        }
        return vh
    }

    /**
     * Rebinds only the old and new rows: tapping row 2 while row 0 is chosen redraws rows 0 and 2,
     * and tapping the chosen row redraws it twice.
     */
    private fun onSelectedChanged(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }

    class SubscribeViewHolder(private val binding: SubscribeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var subs: Subs? = null
        private var viewModel: SubscriptionViewModel? = null

        fun bind(viewModel: SubscriptionViewModel, subs: Subs, selected: Boolean) {
            this.viewModel = viewModel
            this.subs = subs
            val icon =
                if (selected) R.drawable.ic_subscribe_choosed else R.drawable.ic_subscribe_choose
            binding.titleTV.text = subs.title(itemView.context)
            binding.titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }

        companion object {
            fun from(parent: ViewGroup): SubscribeViewHolder {
                val binding = SubscribeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SubscribeViewHolder(binding)
            }
        }
    }
}
