package com.library.zomato.ordering.menucart.rv.data.cart

/** How a cart line changed: added, modified or removed. */
enum class CartUpdateState {
    ADD,
    MODIFY,
    REMOVE
}
