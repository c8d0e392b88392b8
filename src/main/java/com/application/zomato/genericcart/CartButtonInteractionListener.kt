package com.application.zomato.genericcart

import com.zomato.ui.lib.snippets.GenericCartButton

/** Checkout taps on the cart button of [fragment]: the page's checkout button action runs. */
class CartButtonInteractionListener(private val fragment: GenericCartFragment) : GenericCartButton.Interaction {
    override fun onCheckoutClicked() {
        fragment.handleClickAction(fragment.getViewModel().pageResponse?.checkoutButtonData?.clickAction)
    }
}
