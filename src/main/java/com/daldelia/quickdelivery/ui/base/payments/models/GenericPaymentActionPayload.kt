package com.daldelia.quickdelivery.ui.base.payments.models

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Tells a payment screen to pay for order [orderId] whose payment hash is [paymentHash], with
 * [instrument], through payment flow [version] (1, or 2 with retry), with [extraParam] passed on to
 * the payment SDK. When [skipPaymentClientRequest] is true nothing needs paying and the payment is
 * skipped.
 */
data class GenericPaymentActionPayload(
    val instrument: PaymentInstrument,
    val orderId: String?,
    val paymentHash: String,
    val version: Int? = null,
    val extraParam: HashMap<String, String>? = null,
    val skipPaymentClientRequest: Boolean? = null
)
