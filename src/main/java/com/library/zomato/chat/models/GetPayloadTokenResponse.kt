package com.library.zomato.chat.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Body of the payload token call; [payloadToken] is used only when [status] is "success". */
data class GetPayloadTokenResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("payload_token")
    val payloadToken: String? = null
) : Serializable
