package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderItem

/**
 * A dish row of the cart: a tap on it hands the bound [cartItem] to [listener] (the row's click
 * dispatcher does the call).
 */
class CartItemViewHolder(itemView: View, val listener: CartItemListener?) : RecyclerView.ViewHolder(itemView) {

    /** The item last bound; null before the first bind. */
    var cartItem: OrderItem? = null
        private set

    fun bind(item: OrderItem?) {
        cartItem = item
    }

    interface CartItemListener {
        fun onItemClicked(item: OrderItem?)
    }
}
