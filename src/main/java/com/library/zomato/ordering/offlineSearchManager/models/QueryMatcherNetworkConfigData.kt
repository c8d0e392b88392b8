package com.library.zomato.ordering.offlineSearchManager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One query matcher of offline menu search as the server configures it: the matcher's key (the
 * lower-case QueryMatcherIdentifier name), the weight of its hits and the score a hit must reach.
 */
data class QueryMatcherNetworkConfigData(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("weight")
    val weight: Float? = null,
    @Expose
    @SerializedName("threshold")
    val threshold: Double? = null
) : Serializable
