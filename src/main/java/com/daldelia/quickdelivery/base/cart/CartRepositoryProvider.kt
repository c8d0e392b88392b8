package com.daldelia.quickdelivery.base.cart

import com.daldelia.quickdelivery.ui.screens.cart.CartRepository

/** The kit's one cart repository, shared by the actions that refresh or restart the cart. */
object CartRepositoryProvider {

    val cartRepository: CartRepository by lazy { CartRepository() }
}
