package com.library.zomato.ordering.newpromos.repo.model

import java.io.Serializable

/**
 * The payment method a promo asks for: the promo page picks [paymentMethodId] for the user (an
 * empty id skips the automatic pick). [paymentMethods] lists the methods the promo works with and
 * [amount] is the cart amount the payment options page shows.
 */
data class PromoPaymentMethodData(
    val paymentMethodId: String? = null,
    val paymentMethods: String? = null,
    val amount: String? = null
) : Serializable
