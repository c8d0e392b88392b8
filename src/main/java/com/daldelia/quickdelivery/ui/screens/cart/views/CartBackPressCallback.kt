/*
 * Passes a back press on to the activity, ignored during shimmer loading; disabling itself first
 * stops the call looping back here.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.activity.OnBackPressedCallback

class CartBackPressCallback(
    private val fragment: CartFragment
) : OnBackPressedCallback(
    true
) {
    override fun handleOnBackPressed() {
        if (isEnabled && !fragment.isShimmerLoading) {
            isEnabled = false
            fragment.activity?.onBackPressed()
        }
    }
}
