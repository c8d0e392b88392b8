package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a token refresh: the new [oauthToken] on success. A refused refresh (HTTP 401)
 * carries [data] saying whether the refresh token itself is no longer valid.
 */
class RefreshTokenResponse(
    @SerializedName("oauth_token") @Expose
    val oauthToken: OauthToken? = null,
    @SerializedName("data") @Expose
    val data: Data? = null
) : Serializable {

    class Data(
        @SerializedName("refresh_token_invalid") @Expose
        val refreshTokenInvalid: Boolean? = null
    ) : Serializable
}
