package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The footer row at the end of the cart list; a tap on it goes to [listener]. */
class CartFooterViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The footer's action was tapped. */
        fun onActionClicked()
    }

    init {
        itemView.setOnClickListener { listener?.onActionClicked() }
    }
}
