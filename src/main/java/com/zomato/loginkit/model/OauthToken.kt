package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The OAuth tokens that a login or a token refresh returns. */
class OauthToken(
    @SerializedName("access_token") @Expose
    val accessToken: String? = null,
    @SerializedName("refresh_token") @Expose
    val refreshToken: String? = null,
    @SerializedName("expires_at") @Expose
    val expiresAt: String? = null,
    @SerializedName("token_type") @Expose
    val type: String? = null
) : Serializable
