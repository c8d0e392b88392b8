package com.library.zomato.ordering.home.prefetch

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A home page fetched ahead of being shown: the search response it came in ([searchResponse]),
 * the filters it was fetched with ([filterInfo], used when the response names none) and its rows
 * ([results]).
 */
data class PrefetchedResultModel(
    val searchResponse: SearchAPIResponse? = null,
    val filterInfo: SearchData.FilterInfo? = null,
    val results: List<SnippetResponseData>? = searchResponse?.results
)
