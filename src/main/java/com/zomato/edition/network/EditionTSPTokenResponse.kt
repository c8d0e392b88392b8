package com.zomato.edition.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer of the card partner's token call. */
class EditionTSPTokenResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("token") @Expose
    val token: String? = null
) : Serializable
