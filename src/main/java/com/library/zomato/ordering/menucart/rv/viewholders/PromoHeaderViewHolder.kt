/*
 * Fills the base row from the wrapped header's title, subtitle and button, and wires a click only
 * on the row button, not on the whole row.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A promo header with a button ([PromoHeaderDataWrapper]); the button's action goes to [listener]. */
class PromoHeaderViewHolder(itemView: View, val listener: Listener?) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onPromoButtonClicked(clickAction: ActionItemData?)
    }

    var data: PromoHeaderDataWrapper? = null

    init {
        // With no row button nothing is wired; a tap before bind passes null.
        rowButton?.setOnClickListener { listener?.onPromoButtonClicked(data?.promoHeaderData?.button?.clickAction) }
    }

    fun bind(item: PromoHeaderDataWrapper) {
        data = item
        val header = item.promoHeaderData
        bindRow(header?.title, header?.subtitle, null, header?.button)
    }
}
