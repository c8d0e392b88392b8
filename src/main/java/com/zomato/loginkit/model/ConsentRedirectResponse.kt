package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to accepting the OAuth consent: where the login goes next ([redirectUrl]), or, with
 * [status] false or an [error], why it stops. [oauthEnabled] says whether the user stays on OAuth.
 */
data class ConsentRedirectResponse(
    @SerializedName("status") @Expose
    val status: Boolean? = null,
    @SerializedName("oauth_enabled") @Expose
    val oauthEnabled: Boolean? = null,
    @SerializedName("redirect_to") @Expose
    val redirectUrl: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("error") @Expose
    val error: String? = null,
    @SerializedName("error_description") @Expose
    val errorDescription: String? = null
) : Serializable
