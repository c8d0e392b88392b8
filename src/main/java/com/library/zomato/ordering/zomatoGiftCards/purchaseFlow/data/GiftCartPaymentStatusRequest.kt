package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Asks for the payment state of the gift card order [orderId]. */
data class GiftCartPaymentStatusRequest(
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null,

    @SerializedName("status")
    @Expose
    val status: String? = null
) : Serializable
