package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseRowViewHolder
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A cart card with a header and a description that opens on demand; for the "on time or free"
 * promise the description names the promise's item.
 */
class CardWithHeaderAndDescViewHolder(itemView: View) : BaseRowViewHolder(itemView) {

    var data: CartOnTimeOrFreeData? = null

    fun bind(header: TextData?, item: CartOnTimeOrFreeData?) {
        data = item
        bindRow(header)
    }

    /** Opens the description with [item]'s name. */
    fun showDetails(item: CartOnTimeOrFreeData) {
        data = item
        rowSubtitle?.setTextData(TextData(item.itemName))
        rowSubtitle?.visibility = View.VISIBLE
    }
}
