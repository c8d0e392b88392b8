package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.zStories.StoriesDataFetcher
import com.zomato.commons.network.Resource

/**
 * Where a home list gets its pages from. A page is asked for with the list's query params and
 * an optional JSON post body; the story details of its rails come through the same fetcher.
 */
interface HomeDataFetcher : StoriesDataFetcher {

    suspend fun fetchHomeData(
        queryParams: Map<String, String>,
        postBody: String?
    ): Resource<SearchAPIResponse>
}
