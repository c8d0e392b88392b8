package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftDetails

/**
 * Receives the gift details of the latest cart: a gift cart names its recipient on the address
 * strip; other carts keep the strip as the address answer drew it.
 */
class GiftCartResponseObserver(private val fragment: CartFragment) : Observer<GiftDetails?> {
    override fun onChanged(value: GiftDetails?) {
        val recipient = value?.recipientMobileNumber
        if (!recipient.isNullOrEmpty() && fragment.isBindingInitialized()) {
            fragment.vb.cartAddressStrip.subtitle.text = recipient
        }
    }
}
