package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus

/** A cart answer or payment landed (SUCCESS): the cart page stops showing its loading state. */
class CartStatusObserver(private val fragment: CartFragment) : Observer<CartStatus> {
    override fun onChanged(value: CartStatus) {
        if (value == CartStatus.SUCCESS) {
            CartFragment.updateLoadingState(fragment, false)
        }
    }
}
