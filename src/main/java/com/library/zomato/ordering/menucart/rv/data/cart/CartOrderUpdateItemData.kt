package com.library.zomato.ordering.menucart.rv.data.cart

/** One cart line that was added, modified or removed, with its rebuilt row. */
data class CartOrderUpdateItemData(
    val cartUpdateState: CartUpdateState,
    val cartOrderItemData: CartOrderItemData
)
