/*
 * Shows the applied-promo row's title and subtitle. A row tap hands the last bound item's popup
 * and state to the interaction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder

/** The cart's applied-promo row ([CartPromoAppliedData]); a tap shows its popup via [interaction]. */
class CartPromoAppliedViewHolder(itemView: View, val interaction: Interaction) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onPromoAppliedClicked(popupObject: PopupObject?, state: String?)
    }

    var data: CartPromoAppliedData? = null

    /**
     * A tap before the first bind does nothing, because data is still null. Later taps use
     * whatever item was bound last.
     */
    init {
        itemView.setOnClickListener { data?.let { interaction.onPromoAppliedClicked(it.popupObject, it.state) } }
    }

    fun bind(item: CartPromoAppliedData) {
        // Stored before bindRow, so the tap listener from init reports this item.
        data = item
        bindRow(item.title, item.subtitle)
    }
}
