package com.library.zomato.ordering.menucart.rv.data.cart

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Dialog shown when the chosen payment method cannot be used for this cart (the offer or cart
 * does not allow it); [paymentInstrument] is the method the user picked. The dialog can be
 * cancelled only when [dimissable] is true.
 */
data class CartPaymentMethodNotApplicableDialogData(
    val title: String?,
    val message: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val paymentInstrument: PaymentInstrument?,
    val dimissable: Boolean? = null
)
