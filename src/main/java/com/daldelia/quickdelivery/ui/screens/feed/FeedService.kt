package com.daldelia.quickdelivery.ui.screens.feed

import com.calvizo.calvizoCommonsKit.models.ActionsModel
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The home feed endpoints of the quick-delivery kit: the feed page, and the backend actions a feed
 * snippet asks for ("fetch_api"), which answer with the actions to run next.
 */
interface FeedService {

    @GET(FEED_PATH)
    suspend fun getFeed(@QueryMap queryParams: Map<String, String>): FeedResponse

    @POST
    suspend fun callActionApi(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): ActionsModel

    companion object {
        const val FEED_PATH = "v1/layout/feed"
    }
}
