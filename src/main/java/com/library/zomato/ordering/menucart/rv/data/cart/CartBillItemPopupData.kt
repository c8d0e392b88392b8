package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem

/**
 * Popup listing the lines behind one bill item ([popupItems] under [title]); [isChargesPopup]
 * marks the charges breakup, which is shown with the charges layout.
 */
data class CartBillItemPopupData(
    val title: String?,
    val popupItems: ArrayList<OrderItem>?,
    val isChargesPopup: Boolean = false
)
