package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer of a location search: the matches, grouped by country, and a message when there are none. */
data class LocationSearchResultsResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("total_count") val totalCount: Int? = null
) : Serializable
