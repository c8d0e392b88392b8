package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The menu's "order again" rail ([PreviousOrderRailRVData]): the header and the previously ordered
 * items, only the first maxLimit of them when a limit is set (0 shows them all).
 */
class PreviousOrderViewHolder(itemView: View) : BaseRowViewHolder(itemView) {

    var railData: PreviousOrderRailRVData? = null

    fun bindRail(data: PreviousOrderRailRVData) {
        railData = data
        val items = if (data.maxLimit > 0) data.orderItems.take(data.maxLimit) else data.orderItems
        val itemsText = items.joinToString("\n") { "${it.quantity} x ${it.item_name.orEmpty()}" }
        bindRow(data.header?.title, TextData(itemsText), null, data.addButtonData)
    }
}
