/*
 * Keeps the last bound item so the row's one click listener, set once at construction, can report
 * it with its position in the recommendation list.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.V2MenuInterstitialItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An item suggested between menu items ([V2MenuInterstitialItemData]); a tap on it opens its image
 * through [interaction].
 */
class V2MenuInterstitialItemViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onMenuItemImageClicked(data: V2MenuInterstitialItemData, position: Int, isExpanded: Boolean)
    }

    var itemData: V2MenuInterstitialItemData? = null

    init {
        itemView.setOnClickListener {
            // Taps before the first bind are dropped. The position comes from the item itself, not
            // from the adapter, and the expanded flag is always false.
            itemData?.let { interaction?.onMenuItemImageClicked(it, it.positionInRecommendationList, false) }
        }
    }

    fun bind(item: V2MenuInterstitialItemData) {
        itemData = item
        bindRow(TextData(item.name), TextData(item.desc))
    }
}
