package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The payment method a gift card order is paid with. */
data class GiftCartPaymentInfo(
    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String? = null,
    @SerializedName("payment_method_id")
    @Expose
    val paymentMethodId: String? = null
) : Serializable
