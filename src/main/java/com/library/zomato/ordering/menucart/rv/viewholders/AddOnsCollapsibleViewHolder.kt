package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The "show more add-ons" row of a customisation list ([AddOnsCollapsibleData]); a tap expands or
 * collapses the remaining add-ons through [interaction].
 */
class AddOnsCollapsibleViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onAddOnsCollapsibleClicked(position: Int, data: AddOnsCollapsibleData)
    }

    var data: AddOnsCollapsibleData? = null

    init {
        itemView.setOnClickListener { data?.let { interaction.onAddOnsCollapsibleClicked(getItemPosition(), it) } }
    }

    fun bind(item: AddOnsCollapsibleData) {
        data = item
        val text = if (item.isExpanded) "-" else "+${item.remainingListCount}"
        bindRow(TextData(text))
    }
}
