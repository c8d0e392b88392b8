package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.BaseMenuRecommendedItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A recommended item ([BaseMenuRecommendedItemData]); a tap opens it through [interaction] with its
 * place in the recommendation list.
 */
class RecommendedItemViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onMenuItemClicked(data: BaseMenuRecommendedItemData, position: Int)
    }

    var itemData: BaseMenuRecommendedItemData? = null

    init {
        itemView.setOnClickListener { itemData?.let { interaction.onMenuItemClicked(it, it.positionInRecommendationList) } }
    }

    fun bind(item: BaseMenuRecommendedItemData) {
        itemData = item
        bindRow(TextData(item.name), TextData(item.desc))
    }
}
