package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem

/** A cart line changed on the menu page: the order item and how it changed. */
data class CartUpdateItemData(
    val orderItem: OrderItem,
    val cartUpdateState: CartUpdateState
)
