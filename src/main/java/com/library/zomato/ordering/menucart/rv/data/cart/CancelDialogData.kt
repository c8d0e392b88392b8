package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PromoCodeData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import java.io.Serializable

/**
 * What the "cancel order" countdown dialog shows while an order is being placed: the seconds
 * left to cancel ([cancelOrderTime]), the confirm button text, the delivery address, the payment
 * instrument with its display text, the applied promo, and whether gold is applied with its text.
 */
data class CancelDialogData(
    val cancelOrderTime: Int,
    val buttonText: String?,
    val address: String?,
    val paymentInstrument: PaymentInstrument?,
    val paymentText: String?,
    val promoCodeData: PromoCodeData?,
    val promoSource: String?,
    val isGoldApplied: Boolean? = false,
    val goldText: String? = null
) : Serializable
