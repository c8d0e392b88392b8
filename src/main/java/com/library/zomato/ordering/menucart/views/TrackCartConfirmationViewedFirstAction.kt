/*
 * Reports the cart confirmation as viewed with the stored source. This is skipped when no view
 * model exists.
 */
package com.library.zomato.ordering.menucart.views

class TrackCartConfirmationViewedFirstAction(private val fragment: BaseCartFragment, private val source: String) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.trackCartConfirmationViewed(source)
    }
}
