package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData

/**
 * The cart row for the "on time or free" promise ([CartOnTimeOrFreeData]); opening the details of
 * the item the promise names goes to [listener].
 */
class CartOnTimeOrFreeVH(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** Opens the details of the promise's item, named by [itemName]. */
        fun onOnTimeOrFreeItemClicked(itemName: String)
    }

    /** Opens the details of [data]'s item; a row without an item name does nothing. */
    fun openItemDetails(data: CartOnTimeOrFreeData) {
        val itemName = data.itemName
        if (!itemName.isNullOrEmpty()) listener?.onOnTimeOrFreeItemClicked(itemName)
    }
}
