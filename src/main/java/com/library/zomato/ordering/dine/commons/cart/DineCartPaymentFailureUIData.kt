package com.library.zomato.ordering.dine.commons.cart

import java.io.Serializable

/**
 * The overlay a dining cart shows when a payment fails: texts, and what its two buttons do
 * (retry the payment, or pick another payment method).
 */
class DineCartPaymentFailureUIData(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val tryAgainText: String? = null
) : Serializable {

    @Transient
    var retryPaymentLambda: (() -> Unit)? = null

    @Transient
    var changePaymentMethodLambda: (() -> Unit)? = null

    /** The main button retries the payment. */
    val onActionButtonClick: (() -> Unit)?
        get() = retryPaymentLambda

    /** The second button changes the payment method. */
    val onSkipButtonClicked: (() -> Unit)?
        get() = changePaymentMethodLambda
}
