package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The checkout row of the cart; a tap on it goes to [listener]. */
class CartCheckoutViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The user asked to check out (place the order). */
        fun onCheckoutClicked()
    }

    init {
        itemView.setOnClickListener { listener.onCheckoutClicked() }
    }
}
