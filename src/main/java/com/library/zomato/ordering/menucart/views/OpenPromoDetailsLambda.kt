/*
 * Function object that passes a PromoDetailsFragment.InitModel on to the fragment's communicator
 * through openPromoDetails.
 */
package com.library.zomato.ordering.menucart.views

internal class OpenPromoDetailsLambda(val menuFragment: MenuFragment) : (PromoDetailsFragment.InitModel) -> Unit {

    override fun invoke(promoModel: PromoDetailsFragment.InitModel) {
        val communicator = menuFragment.communicator
        communicator.openPromoDetails(promoModel)
    }
}
