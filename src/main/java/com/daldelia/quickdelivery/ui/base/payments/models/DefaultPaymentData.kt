package com.daldelia.quickdelivery.ui.base.payments.models

import payments.zomato.commons.model.PaymentInstrumentModel
import java.io.Serializable

/**
 * The user's default payment method as the cart receives it: the instrument, and what the cart does
 * once it has it (reload itself, open the payment options, start paying...).
 */
data class DefaultPaymentData(
    val paymentInstrumentModel: PaymentInstrumentModel?,
    val postFetchDefaultAction: PostFetchDefaultAction? = null
) : Serializable {
    /** Same as [paymentInstrumentModel]. */
    val instrumentModel: PaymentInstrumentModel?
        get() = paymentInstrumentModel
}
