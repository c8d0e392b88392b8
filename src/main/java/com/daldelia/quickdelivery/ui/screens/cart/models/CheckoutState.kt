package com.daldelia.quickdelivery.ui.screens.cart.models

/**
 * What the cart checkout button does or shows next.
 */
enum class CheckoutState {
    LOADING_SHIMMER,
    LOGIN,
    SELECT_ADDRESS,
    NO_PAYMENT_OPTION,
    COMPLETE_GIFTING_DETAILS,
    PROCEED_TO_CHECKOUT,
    CHECKOUT_DISABLED,
    DISABLED
}
