package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.library.zomato.ordering.menucart.views.CartGoldListener

/**
 * The cart's gold membership row ([Data]): its button acts on the membership ([Data.goldActionData]);
 * with [Data.isAdded] the button removes the membership from the cart instead.
 */
class CartGoldRenderer(private val listener: CartGoldListener) :
    CartActionRowRenderer<CartGoldRenderer.Data>(Data::class.java, listener::onActionClicked) {

    data class Data(
        override val row: CartRow,
        val goldActionData: GoldActionData? = null,
        val isAdded: Boolean = false
    ) : CartActionRow

    override fun onRowBound(item: Data, holder: BaseRowViewHolder) {
        holder.rowButton?.setOnClickListener {
            if (item.isAdded) listener.removeGoldMembership() else listener.onGoldActionButtonClicked(item.goldActionData)
        }
    }
}
