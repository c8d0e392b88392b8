package com.daldelia.quickdelivery.base

import com.daldelia.quickdelivery.service.database.cart.CartDbItem

/**
 * Told each time the quick-delivery cart changes, for hosts (a web page, say) that show the cart
 * themselves instead of the floating cart button.
 */
interface CartUpdateListener {
    fun onCartUpdated(cartItems: List<CartDbItem>?)
}
