/*
 * Resets the pull switch progress to zero and hides the cart strip shadow, but only once the
 * fragment's binding exists.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View

class ProductListingRvAnimation(
    private val fragment: ProductListingFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isBindingInitialized()) {
            fragment.dragAndPullHandler.domainSwitchProgress = 0f
            fragment.binding.cartStripShadow.visibility = View.GONE
        }
    }
}
