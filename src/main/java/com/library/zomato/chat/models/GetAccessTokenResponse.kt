package com.library.zomato.chat.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Body of the chat access token call; the token is usable only when status is "success". */
data class GetAccessTokenResponse(
    @Expose
    @SerializedName("response")
    val response: Container? = null
) : Serializable {

    data class Container(
        @Expose
        @SerializedName("status")
        val status: String? = null,
        @Expose
        @SerializedName("access_token")
        val accessToken: AccessToken? = null
    ) : Serializable

    data class AccessToken(
        @Expose
        @SerializedName("token")
        val token: String? = null,
        @Expose
        @SerializedName("payload")
        val payload: Payload? = null
    ) : Serializable

    /** The chat user the token was issued for. */
    data class Payload(
        @Expose
        @SerializedName("client_id")
        val clientId: String? = null,
        @Expose
        @SerializedName("user_id")
        val userId: String? = null,
        @Expose
        @SerializedName("display_name")
        val displayName: String? = null
    ) : Serializable
}
