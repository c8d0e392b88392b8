package com.library.zomato.ordering.menucart.repo

/** Why the cart page is loaded again: a user action, a concurrent change, or its data expiring (or not). */
enum class CartPageLoadCallType {
    CART_INTERACTION,
    CONCURRENT,
    EXPIRED,
    NOT_EXPIRED
}
