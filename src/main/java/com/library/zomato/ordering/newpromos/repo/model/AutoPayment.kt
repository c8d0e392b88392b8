package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sent with an applied promo that needs a particular way to pay: [paymentMethods] names the methods
 * the promo works with. The promo page starts the payment method selection flow only when it is
 * not empty.
 */
data class AutoPayment(
    @Expose
    @SerializedName("payment_methods")
    val paymentMethods: String? = null
) : Serializable
