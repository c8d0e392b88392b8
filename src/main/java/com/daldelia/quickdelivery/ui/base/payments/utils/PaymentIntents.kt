package com.daldelia.quickdelivery.ui.base.payments.utils

/**
 * The payment step an intent launched to the payments kit is for; the result is routed by it.
 */
enum class PaymentIntents {
    ELIGIBILITY_CHECK,
    SELECT_PAYMENT_METHOD,
    SELECT_PAYMENT_METHOD_AND_PAY,
    PAYMENT_INSTRUMENT_SHEET,
    TRANSACTION,
    TRANSACTION_COMPLETE,
    ONLINE_SUCCESS,
    PENDING,
    RETRY
}
