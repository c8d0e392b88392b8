package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * One ordered item row of the cart ([CartOrderItemData]). Taps on the item's image and on its
 * customisations go to [interaction] with the row's position.
 */
class CartOrderItemViewHolder(
    itemView: View,
    val interaction: Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onImageClick(orderItem: OrderItem, position: Int)

        /** [fromCustomisationText]: the tap was on the customisation text rather than the image. */
        fun onClickEditCustomizations(orderItem: OrderItem, position: Int, fromCustomisationText: Boolean)
    }

    /** The bound row; null before the first bind. */
    var currentData: CartOrderItemData? = null

    /** The row's position in the cart list. */
    fun getItemIndex(): Int = adapterPosition
}
