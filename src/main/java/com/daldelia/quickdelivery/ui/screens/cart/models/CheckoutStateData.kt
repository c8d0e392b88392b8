package com.daldelia.quickdelivery.ui.screens.cart.models

import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentResult

/**
 * What the cart footer shows: the checkout [state], the checkout section of the button and the
 * payment chosen for it, if any.
 */
data class CheckoutStateData(
    val state: CheckoutState? = null,
    val checkoutSection: GenericCartButton.CheckoutSectionData? = null,
    val paymentResult: PaymentResult? = null
)
