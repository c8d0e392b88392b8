package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The home feed and story endpoints. Both take the common query params plus the page's extra
 * params, and a JSON post body.
 */
interface HomeApiService {

    @POST("gw/search")
    suspend fun fetchHomeData(
        @QueryMap params: Map<String, String>,
        @Body body: RequestBody
    ): Response<SearchAPIResponse>

    @POST
    suspend fun fetchStoryDetails(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Body body: RequestBody
    ): Response<ZStoriesResponseData>
}
