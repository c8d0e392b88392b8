/*
 * Dismiss callback that hides the floating action button through the fragment's communicator.
 */
package com.library.zomato.ordering.menucart.views

class InterstitialRecommendationsDismissAction(private val fragment: MenuFragment) : () -> Unit {
    override fun invoke() {
        fragment.communicator.setFabVisibility(false)
    }
}
