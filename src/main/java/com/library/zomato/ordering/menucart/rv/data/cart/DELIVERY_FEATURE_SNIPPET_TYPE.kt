package com.library.zomato.ordering.menucart.rv.data.cart

/** Delivery features offered in the cart: on-time-or-free and priority delivery. */
enum class DELIVERY_FEATURE_SNIPPET_TYPE {
    OTOF,
    PRIORIY_DELIVERY
}
