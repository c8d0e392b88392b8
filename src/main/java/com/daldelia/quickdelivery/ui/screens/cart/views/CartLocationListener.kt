package com.daldelia.quickdelivery.ui.screens.cart.views

import android.location.Location

/**
 * Receives the cart's one-shot device location. The location only feeds the distance shown on the
 * address strip (read when a cart result is drawn), so the cart shows no loader for it and a
 * failed fetch leaves the strip without a distance.
 */
class CartLocationListener(private val fragment: CartFragment) : CartLocationCallback {

    override fun hideLoader() {}

    override fun showError() {}

    override fun onLocationReceived(location: Location) {
        fragment.cartViewModel.currentLocation = location
    }
}
