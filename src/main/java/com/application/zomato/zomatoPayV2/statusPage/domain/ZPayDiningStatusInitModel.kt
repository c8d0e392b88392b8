package com.application.zomato.zomatoPayV2.statusPage.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the payment status page is opened with: the url it is read from (the cashless payment details
 * when absent), the params every request sends, and whether they go as a POST body instead of a query.
 */
class ZPayDiningStatusInitModel(
    @Expose @SerializedName("api_url") val apiUrl: String? = null,
    @Expose @SerializedName("post_params") val map: HashMap<String, String>? = null,
    @Expose @SerializedName("is_post_body_map") val isPostBodyMap: Boolean? = null
) : Serializable
