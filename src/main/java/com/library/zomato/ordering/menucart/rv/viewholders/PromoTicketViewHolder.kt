package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.OrderPromo

/** A promo shown as a ticket ([OrderPromo]): title and subtitle; a tap goes to [listener]. */
class PromoTicketViewHolder(itemView: View, val listener: Listener?) : BaseRowViewHolder(itemView) {

    interface Listener {
        fun onPromoClicked(promo: OrderPromo)
    }

    var viewData: OrderPromo? = null

    init {
        itemView.setOnClickListener { viewData?.let { listener?.onPromoClicked(it) } }
    }

    fun bind(promo: OrderPromo) {
        viewData = promo
        bindRow(promo.titleData, promo.subtitleData)
    }
}
