package com.daldelia.quickdelivery.ui.base.payments.models

import payments.zomato.commons.model.PaymentResult

/**
 * The payment method state of a checkout: the default (or chosen) payment method fetched for the
 * user, and what the screen does once it has arrived ([postFetchAction]).
 */
data class PaymentState(
    val result: PaymentResult? = null,
    val postFetchAction: PostFetchDefaultAction = PostFetchDefaultAction.NONE
) {
    /** The fetched default payment; the same as [result]. */
    val defaultPayment: PaymentResult?
        get() = result

    /** The same as [result]. */
    val paymentResult: PaymentResult?
        get() = result

    /** The same as [postFetchAction]. */
    val postFetchDefaultAction: PostFetchDefaultAction
        get() = postFetchAction
}
