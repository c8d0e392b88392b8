package com.daldelia.quickdelivery.ui.screens.cart.views

import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import androidx.core.util.Supplier

/** Builds the cart page's view model around its snippet [interaction]. */
class CartViewModelCreator(private val interaction: CartSnippetInteraction) : Supplier<Any> {
    override fun get(): Any = CartViewModel(interaction)
}
