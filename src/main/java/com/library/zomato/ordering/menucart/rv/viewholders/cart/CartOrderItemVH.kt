package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A compact ordered-item row of the cart ([CartOrderItemData]): quantity and name; a tap on the row
 * or on its customisation line edits the item's customisations through [listener].
 */
class CartOrderItemVH(itemView: View, val listener: CartOrderItemViewHolder.Interaction?) : BaseRowViewHolder(itemView) {

    var currentData: CartOrderItemData? = null

    /** The row's current place in the cart list. */
    val currentPosition: Int
        get() = bindingAdapterPosition

    init {
        itemView.setOnClickListener {
            currentData?.let { listener?.onClickEditCustomizations(it.orderItem, getPositionInAdapter(), false) }
        }
    }

    fun bind(data: CartOrderItemData) {
        currentData = data
        val customisations = data.orderItem.groups.flatMap { it.items.orEmpty() }
            .mapNotNull { it.item_name }
            .joinToString(", ")
        bindRow(
            TextData("${data.orderItem.quantity} x ${data.orderItem.item_name.orEmpty()}"),
            TextData(customisations.takeIf { data.shouldShowCustomized })
        )
        // A tap on the customisation line edits the customisations from that text.
        rowSubtitle?.setOnClickListener(MultiTypeClickListener(this, 0, data.orderItem))
    }
}
