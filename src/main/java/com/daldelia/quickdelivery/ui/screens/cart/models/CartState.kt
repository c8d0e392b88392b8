package com.daldelia.quickdelivery.ui.screens.cart.models

/**
 * State of the cart as the server reports it; constant names match the server values.
 */
enum class CartState {
    checkout_ready,
    PROCEED_TO_PAY,
    FAILURE
}
