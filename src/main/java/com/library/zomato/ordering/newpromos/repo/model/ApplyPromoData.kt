package com.library.zomato.ordering.newpromos.repo.model

import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import java.io.Serializable

/**
 * What the promo page hands back to its caller once a promo is applied: the voucher and its code
 * (typed in or picked from the list), the payment method picked on the way with where the change
 * came from, and an action the caller runs after applying.
 */
data class ApplyPromoData(
    val voucher: Voucher? = null,
    val promoCode: String? = null,
    val isPromoTyped: Boolean = false,
    val voucherId: Int? = null,
    val paymentMethod: PaymentInstrument? = null,
    val paymentChangeSource: String? = null,
    val paymentChangeSubSource: String? = null,
    val customAction: ActionItemData? = null
) : Serializable
