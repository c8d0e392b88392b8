/*
 * Reports the cart confirmation as viewed with the stored source. Nothing is sent without a view
 * model.
 */
package com.library.zomato.ordering.menucart.views

class TrackCartConfirmationViewedSecondAction(private val fragment: BaseCartFragment, private val source: String) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.trackCartConfirmationViewed(source)
    }
}
