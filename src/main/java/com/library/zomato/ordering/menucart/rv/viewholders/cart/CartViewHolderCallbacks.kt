package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.zomato.commons.helpers.ResourceHelper

/**
 * Header of the collapsible block of ordered items in the cart: a tap on the row flips
 * [CartOrderItemsData.expanded], turns [expandIcon] up or down, and tells [listener].
 */
class CartViewHolderCallbacks(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    /** Told when the ordered items block is expanded or collapsed. */
    interface Listener {
        fun onExpandToggled(expanded: Boolean)
    }

    /** Callbacks of the cart's bill rows that carry a check box. */
    interface CartBillCallbacks {
        /** The check box of a bill row was checked or unchecked. */
        fun onCheckChanged(isChecked: Boolean)
    }

    /** The up/down triangle of the block, an icon-font text view. */
    val expandIcon: TextView = itemView.findViewById(R.id.icon)

    fun bind(data: CartOrderItemsData) {
        setIcon(data.expanded)
        itemView.setOnClickListener {
            // Toggled first, so both the icon and the listener see the new state.
            data.expanded = !data.expanded
            setIcon(data.expanded)
            listener?.onExpandToggled(data.expanded)
        }
    }

    private fun setIcon(expanded: Boolean) {
        expandIcon.text = ResourceHelper.getString(
            if (expanded) R.string.icon_font_up_triangle else R.string.icon_font_down_triangle
        )
    }
}
