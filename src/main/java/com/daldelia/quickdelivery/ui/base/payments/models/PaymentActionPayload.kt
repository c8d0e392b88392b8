package com.daldelia.quickdelivery.ui.base.payments.models

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Tells the payment screen to pay for an order: with [instrument], for the order and hash in
 * [paymentHash], through payment flow [version] (1 or 2), with [extraParam] passed on to the
 * payment SDK. When [skipPaymentClientRequest] is true nothing needs paying and the payment is
 * marked complete at once.
 */
data class PaymentActionPayload(
    val instrument: PaymentInstrument,
    val paymentHash: PaymentHashResponse.PaymentHashMeta,
    val version: Int? = null,
    val extraParam: HashMap<String, String>? = null,
    val skipPaymentClientRequest: Boolean? = null
)
