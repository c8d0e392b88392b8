package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A page of search results: the result snippets, the snippets above them, the search bar, the
 * filters and the tab strip shown with them. [searchID] identifies the search for tracking.
 */
class SearchAPIResponse(
    @SerializedName("results") @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("header_snippets") @Expose
    val headerSnippets: List<SnippetResponseData>? = null,
    @SerializedName("search_bar") @Expose
    val searchBarData: SearchBarData? = null,
    @SerializedName("filter_info") @Expose
    val filterInfo: SearchData.FilterInfo? = null,
    @SerializedName("tab_data") @Expose
    val tabData: TabData? = null,
    @SerializedName("search_id") @Expose
    val searchID: String? = null
) : Serializable {

    /** The tab strip of the results; [tabSnippet] is its snippet. */
    class TabData(
        @SerializedName("tab_snippet") @Expose
        val tabSnippet: SnippetResponseData? = null
    ) : Serializable
}
