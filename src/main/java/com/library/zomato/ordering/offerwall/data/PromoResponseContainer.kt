/*
 * Gson envelope for a promo reply that pairs a status string and message with the PromoResponse
 * payload. Every field is nullable and defaults to null.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import java.io.Serializable

data class PromoResponseContainer(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("response")
    val response: PromoResponse? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null
): Serializable
