/*
 * Request body for a gift-card cart, holding the amount, message and chosen card id under their
 * SerializedName keys.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * message defaults to an empty string, while amount and cardId default to null.
 */
data class GiftCartRequestData(

    @SerializedName("amount")
    @Expose
    var amount: Float? = null,

    @SerializedName("message")
    @Expose
    var message: String? = "",

    @SerializedName("card_id")
    @Expose
    var cardId: String? = null

) : Serializable
