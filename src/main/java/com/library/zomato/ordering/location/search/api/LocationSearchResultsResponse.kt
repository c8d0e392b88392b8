package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.CountryModel
import java.io.Serializable

/** Answer of a location search: the matches, grouped by country, and a message when there are none. */
data class LocationSearchResultsResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("total_count") val totalCount: Int? = null,
    @Expose @SerializedName("countries") val countries: ArrayList<CountryModel>? = null,
    /** With no match at all, show the empty message (and [footerText] as a snackbar) instead of an empty list. */
    @Expose @SerializedName("show_empty_message") val showEmptyMessage: Boolean? = null,
    @Expose @SerializedName("footer_text") val footerText: String? = null,
    @Expose @SerializedName("top_snippets") val topSnippets: List<TopSearchSnippet>? = null,
    @Expose @SerializedName("top_snippets_v2") val topSnippetsV2: List<TopSearchSnippetV2>? = null
) : Serializable {
    val isSuccess: Boolean
        get() = "success".equals(status, ignoreCase = true)
}
