package com.library.zomato.ordering.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The loyalty reward of an order: the scratch card page when [status] is "success", else [message]. */
data class LoyaltyRewardResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("response")
    val response: DetailedScratchCardData? = null
) : Serializable
