/*
 * Asks the cart view model to reload when the observed flag is true and the cart is not checkout
 * ready; a missing response counts as not ready.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartState

class CartReloadObserver<T>(
    private val fragment: CartFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        val reload = value as Boolean
        val cartResponse = fragment.cartViewModel.cartResponseLd.value?.cartResponse
        val cartReady = cartResponse?.cartState == CartState.checkout_ready
        if (reload && !cartReady) {
            fragment.cartViewModel.loadCart()
        }
    }
}
