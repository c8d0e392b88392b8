package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The collapsible block of ordered items in the cart; [expanded] is toggled by its expand icon. */
data class CartOrderItemsData(
    var expanded: Boolean = true
) : UniversalRvData
