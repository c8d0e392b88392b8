package com.daldelia.quickdelivery.ui.screens.cart.models

/**
 * Outcome of a cart API call.
 */
enum class CartStatus {
    SUCCESS
}
