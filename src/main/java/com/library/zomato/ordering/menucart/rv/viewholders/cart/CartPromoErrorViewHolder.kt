/*
 * Shows the promo-error row's title and subtitle. A row tap reports the bound item's state to the
 * interaction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder

/** The cart's promo-error row ([CartPromoErrorData]); a tap goes to [interaction] with the state. */
class CartPromoErrorViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onPromoErrorClicked(state: String?)
    }

    var data: CartPromoErrorData? = null

    init {
        // Unlike the applied-promo row, a tap before any bind still reaches the interaction, with
        // a null state.
        itemView.setOnClickListener { interaction?.onPromoErrorClicked(data?.state) }
    }

    fun bind(item: CartPromoErrorData) {
        data = item
        bindRow(item.title, item.subtitle)
    }
}
