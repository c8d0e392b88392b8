package com.application.zomato.genericcart

import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Taps on the cart button of [fragment]: checkout runs the page's checkout button action, once a
 * payment method is picked when the page is paid through the payments SDK; the payment side picks one.
 */
class CartButtonInteractionListener(private val fragment: GenericCartFragment) : GenericCartButton.Interaction {
    override fun onCheckoutClicked() {
        val viewModel = fragment.getViewModel()
        if (viewModel.needsPaymentMethod) return onPayClicked()
        fragment.handleClickAction(viewModel.pageResponse?.checkoutButtonData?.clickAction)
    }

    override fun onPayClicked() {
        fragment.activity?.let { fragment.getViewModel().openPaymentOptions(it) }
    }
}
