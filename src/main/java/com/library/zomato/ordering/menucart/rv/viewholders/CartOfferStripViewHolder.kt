package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartOfferStripData

/**
 * The cart's offer strip ([CartOfferStripData]); a tap runs the bottom button's action, else the
 * strip's, through [interaction].
 */
class CartOfferStripViewHolder(itemView: View, val interaction: CartActionViewHolderV2.Listener?) : BaseRowViewHolder(itemView) {

    var currentData: CartOfferStripData? = null

    init {
        itemView.setOnClickListener {
            interaction?.onOfferStripClicked(currentData?.bottomButton?.clickAction ?: currentData?.actionData)
        }
    }

    fun bind(item: CartOfferStripData) {
        currentData = item
        bindRow(item.title, null, null, item.bottomButton)
    }
}
