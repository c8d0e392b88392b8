package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A card of previously ordered items ([ItemsCardRVData]): the header, then the items, all of them
 * or, when collapsed, the first collapse count. The header's right button goes to [interaction].
 */
class ItemsCardViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun orderItemRightAction(buttonData: ButtonData?, position: Int)
    }

    var currentData: ItemsCardRVData? = null

    init {
        rowButton?.setOnClickListener {
            interaction.orderItemRightAction(currentData?.header?.rightIconButton, bindingAdapterPosition)
        }
    }

    fun bind(data: ItemsCardRVData) {
        currentData = data
        val collapseCount = if (data.expanded) 0 else data.cardCollapseConfig?.collapseCount ?: 0
        updateVisibleItems(data, collapseCount)
    }

    /** Shows [data]'s items, only the first [collapseCount] of them when it is above 0. */
    fun updateVisibleItems(data: ItemsCardRVData, collapseCount: Int) {
        currentData = data
        val items = if (collapseCount > 0) data.itemList.take(collapseCount) else data.itemList
        val itemsText = items.joinToString("\n") { "${it.quantity} x ${it.item_name.orEmpty()}" }
        bindRow(data.header?.title, TextData(itemsText), null, data.header?.rightIconButton)
    }
}
