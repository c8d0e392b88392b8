package com.daldelia.quickdelivery.ui.screens.cart.views

/**
 * Taps on the cart screen's toolbar: the back arrow and the search icon.
 */
interface ToolbarListener {

    fun onBackClicked()

    fun onSearchClicked()
}
