package com.library.zomato.ordering.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A rewards page as the server sends it: its status ("success" when it can be shown), message and
 * the page itself under "response".
 */
open class ReferralScratchCardDataWrapper(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("response")
    val response: ReferralScratchCardData? = null
) : Serializable
