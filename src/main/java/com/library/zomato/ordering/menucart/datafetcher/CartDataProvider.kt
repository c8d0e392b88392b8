package com.library.zomato.ordering.menucart.datafetcher

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Sources the cart reads while building its request: the chosen payment and the credits state.
 */
interface CartDataProvider {

    interface PaymentDataProvider {
        fun getPaymentMethodId(): String?
        fun getPaymentMethodDisplayText(): String?
        fun getSelectedPaymentDisplayName(): String?
        fun getSelectedPaymentType(): String?
        fun getSelectedPaymentName(): String?
        fun getPaymentMethodChangeSource(): String?
        fun getPaymentMethodChangeSubSource(): String?
        fun getPaymentMethodImageUrl(): String?
        fun getPaymentMethodTypeForPromo(): String?
        fun getPaymentMethodSubtitle(): String?
        fun isFromRetryPayment(): Boolean
        fun getSelectedPaymentBalance(): Double
        fun setPaymentInstrument(paymentInstrument: PaymentInstrument)
    }

    interface ZomatoCreditDataProvider {
        /**
         * Null when the user has made no choice yet.
         */
        fun shouldUseZomatoCredits(): Boolean?
        fun canUseZomatoCredits(): Boolean
    }
}
