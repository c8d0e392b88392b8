package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderPromo

/**
 * A tile of one of the restaurant's offers ([promo]). Tapping the tile hands the bound promo to
 * [listener]; a tap before a promo is bound does nothing.
 */
class OrderPromoViewHolder(
    itemView: View,
    val listener: MenuPromoTileViewHolder.MenuPromoListener? = null
) : RecyclerView.ViewHolder(itemView) {

    /** The bound promo; null before the first bind. */
    var promo: OrderPromo? = null

    /** The bound promo ([promo]), under the name the click dispatchers read. */
    val orderPromo: OrderPromo?
        get() = promo

    fun onPromoTapped() {
        promo?.let { listener?.onPromoClicked(it) }
    }
}
