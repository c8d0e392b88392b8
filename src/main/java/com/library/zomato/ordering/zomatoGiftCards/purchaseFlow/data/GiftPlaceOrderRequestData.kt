/*
 * Place-order request for a gift card, holding the amount, message and card id along with payment
 * details.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No field has a default, unlike GiftCartRequestData, and paymentInfo is written under the key
 * payment_info.
 */
data class GiftPlaceOrderRequestData(
    @SerializedName("amount")
    @Expose
    var amount: Float?,

    @SerializedName("message")
    @Expose
    var message: String?,

    @SerializedName("card_id")
    @Expose
    var cardId: String?,

    @SerializedName("payment_info")
    @Expose
    var paymentInfo: GiftCartPaymentInfo?
): Serializable
