package com.daldelia.quickdelivery.base

import com.daldelia.quickdelivery.service.database.cart.CartDbItem

/**
 * Hears the floating cart of a screen: its items, whether it is shown or loading, and the
 * checkout tap. Every callback does nothing unless the screen overrides it; a cart update
 * reaches [onCartItemsChanged] (no update counts as an empty cart).
 */
interface CartActionListener : CartUpdateListener {

    /** The cart now holds [cartItems]. */
    fun onCartItemsChanged(cartItems: List<CartDbItem>) {}

    /** The cart button was shown ([isVisible] true) or hidden. */
    fun onCartVisibilityChanged(isVisible: Boolean) {}

    /** The cart started or finished loading. */
    fun onCartLoadingChanged(isLoading: Boolean) {}

    /** The user tapped checkout on the cart button. */
    fun onCheckoutClicked() {}

    /** The items shown for the cart changed. */
    fun onItemsChanged(items: List<*>) {}

    /** Whether the cart holds any item. */
    fun setHasItems(hasItems: Boolean) {}

    override fun onCartUpdated(cartItems: List<CartDbItem>?) = onCartItemsChanged(cartItems.orEmpty())
}
