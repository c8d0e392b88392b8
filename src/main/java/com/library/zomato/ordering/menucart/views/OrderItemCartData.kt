package com.library.zomato.ordering.menucart.views

/**
 * The cart a combo went into, as the cart call answered: [cartUniquePayload] names that cart's
 * state; a [MiniCartData] (the small cart of the menu page) also names its own.
 */
open class OrderItemCartData(val cartUniquePayload: String? = null) {

    class MiniCartData(
        cartUniquePayload: String? = null,
        val miniCartUniquePayload: String? = null
    ) : OrderItemCartData(cartUniquePayload)
}

/** A finished combo reached the cart: the cart's answer ([cartData]) and the order cart's id. */
class EDVCartUpdate(val cartData: OrderItemCartData?, val orderCartId: String?)
