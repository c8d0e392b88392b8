package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The consent challenge the OAuth login redirect hands back; the next step accepts it. A refused
 * redirect carries [error] and its [errorDescription] instead.
 */
data class ConsentChallengeResponse(
    @SerializedName("consent_challenge") @Expose
    val consentChallenge: String? = null,
    @SerializedName("error") @Expose
    val error: String? = null,
    @SerializedName("error_description") @Expose
    val errorDescription: String? = null
) : Serializable
