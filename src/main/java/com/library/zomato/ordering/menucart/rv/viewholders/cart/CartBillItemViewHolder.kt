package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData

/**
 * Binds one bill line ([CartBillItemData]: title, original and final cost) into [itemView]; the
 * cart page uses it for the bill line that sticks above its list. Child views are looked up by id
 * and are optional.
 */
class CartBillItemViewHolder(val itemView: View?, val listener: CartBillItemListener?) {

    companion object {
        /** Bill item type of a line that can stick to the top of the cart. */
        const val TYPE_STICKY_HEADER_TITLE = "sticky_header"
        const val BILL_ITEM_TYPE_STICKY = TYPE_STICKY_HEADER_TITLE
    }

    interface CartBillItemListener {
        /** The info icon of a bill line: the order items behind the charge, its title and type. */
        fun onBillItemInfoClicked(popupItems: ArrayList<OrderItem>, title: String, type: String)
    }

    /** Opens and closes the breakdown of the bound line in the cart list; the host sets its adapter. */
    val helper: CartBillHelper = CartBillHelper()

    /** The bill line last bound, or null before the first bind. */
    var billItem: CartBillItemData? = null
        private set

    fun setData(data: CartBillItemData?) {
        billItem = data
        val view = itemView ?: return
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.title)?.let {
            it.text = data.title
            it.setTextColor(data.titleColor)
        }
        view.findViewById<TextView>(R.id.subtitle)?.let {
            it.text = data.subtitle
            it.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.price)?.let {
            it.text = data.cost
            it.setTextColor(data.costColor)
        }
        view.findViewById<View>(R.id.separator)?.visibility =
            if (data.shouldShowBottomSeparator) View.VISIBLE else View.GONE
        view.setBackgroundColor(data.bgColor)
        view.contentDescription = data.accessibilityText ?: "${data.title} ${data.cost}"
    }
}
