package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A section row of a cart page. Its events go to [listener]; screens that show cart sections
 * (the tips cart) take the listener as part of their contract.
 */
class CartSectionViewHolder(
    itemView: View,
    val listener: Listener? = null
) : RecyclerView.ViewHolder(itemView) {

    /** Receiver of a cart section's events. */
    interface Listener
}
