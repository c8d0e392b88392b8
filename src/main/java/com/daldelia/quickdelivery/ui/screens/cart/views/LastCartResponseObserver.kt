package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse

/**
 * Receives the cart answer before the latest one. When the amount to pay changed since then, the
 * default payment method is asked for again, as it may depend on the amount.
 */
class LastCartResponseObserver(private val fragment: CartFragment) : Observer<CartResponse?> {
    override fun onChanged(value: CartResponse?) {
        val previous = value ?: return
        val current = fragment.cartViewModel.cartResponseLd.value?.cartResponse ?: return
        if (previous.cartData?.billDetails?.payableAmount != current.cartData?.billDetails?.payableAmount) {
            fragment.submitDefaultPaymentRequest(
                additionalParams = current.cartData?.paymentOptionsDetails?.additionalParams
            )
        }
    }
}
