package com.daldelia.quickdelivery.ui.screens.cart.models

/**
 * One cart answer as the cart page receives it: [isFirstCall] for the first load of the page,
 * [isValidation] when it answers the checkout validation.
 */
data class CartResult(
    val cartResponse: CartResponse,
    val isFirstCall: Boolean = false,
    val isValidation: Boolean = false
)
