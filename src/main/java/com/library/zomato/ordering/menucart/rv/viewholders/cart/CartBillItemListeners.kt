package com.library.zomato.ordering.menucart.rv.viewholders.cart

/**
 * The three listeners of the cart's bill rows, handed together to the bill renderer: plain bill
 * lines with an info breakup, bill text lines with a popup, and removable special lines.
 */
data class CartBillItemListeners(
    val billItemListener: CartBillItemViewHolder.CartBillItemListener?,
    val billTextItemListener: CartBillTextItemViewHolder.Listener?,
    val removableBillItemListener: RemovableBillTextItemViewHolder.Listener?
)
