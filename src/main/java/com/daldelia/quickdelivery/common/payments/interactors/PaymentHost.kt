package com.daldelia.quickdelivery.common.payments.interactors

import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData

/**
 * A screen that takes a payment (cart, tips): it tells the payment flow how much to charge and
 * what is being bought, and shows the flow's loader, messages and outcome.
 */
interface PaymentHost {

    /** Amount to charge, in rupees; by default the tip amount. */
    fun payableAmount(): Float = getTipAmount()

    /** The tip being paid, in rupees, for a screen that pays a tip. */
    fun getTipAmount(): Float = 0f

    /** Extra payment metadata of the screen (entity ids...), or null. */
    fun getExtras(): HashMap<String, Any>? = null

    /** Same amount as [payableAmount], as the SDK result handlers read it. */
    fun getPaymentAmount(): Float = payableAmount()

    /** Lines shown in the place-order confirmation sheet. */
    fun getCartItems(): List<CartImageTextData>

    fun showPaymentLoader() {}

    /** The payment kit started processing; by default the payment loader is shown. */
    fun onPaymentStarted() = showPaymentLoader()

    fun dismissLoader() {}

    fun dismissPaymentSheet() {}

    /** Shows a failed payment's message; by default through [showError]. */
    fun showErrorMessage(message: String?) = showError(message)

    fun showError(msg: String?) {}

    /** The user asked to try the payment again. */
    fun onRetryClicked() {}

    /** The retry action of a failed payment's message. */
    fun onRetryAction() {}

    fun showMessage(message: String?) {}

    fun onPaymentSuccess() {}

    fun onPaymentCompleted()

    fun onPaymentCancelled() {}

    /** The server said not to run the default payment action. */
    fun onDefaultActionSkipped() {}

    /** The server asked to skip the payment client for this order (nothing to pay through the kit). */
    fun onPaymentSkipped() {}

    /** The id of the cart being paid for, or null when the screen has none. */
    fun getCartId(): String? = null
}
