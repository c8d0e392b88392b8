package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.service.database.cart.CartDbItem

/**
 * Reloads the cart when the local cart items change after the first emission (an item added or
 * removed elsewhere). The same items again, as the cart answer writes them back, reload nothing.
 */
class CartItemsObserver(private val fragment: CartFragment) : Observer<List<CartDbItem>> {

    private var lastItems: List<CartDbItem>? = null

    override fun onChanged(value: List<CartDbItem>) {
        val previous = lastItems
        lastItems = value
        if (previous != null && previous != value && value.isNotEmpty()) {
            fragment.cartViewModel.loadCart()
        }
    }
}
