/*
 * Wraps FeedService for the feed screen: each call reads the base repository's service as a
 * FeedService and passes errors up to the caller, which catches them.
 */
package com.daldelia.quickdelivery.ui.screens.feed

import com.calvizo.calvizoCommonsKit.models.ActionsModel
import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

/** Fetches the home feed and runs its snippets' backend actions through [FeedService]. */
class FeedRepository : BaseApiRepository(FeedService::class.java) {

    /**
     * The cast holds because the constructor hands FeedService::class.java to the base class.
     */
    private val service: FeedService
        get() = apiService as FeedService

    suspend fun fetchFeed(queryParams: Map<String, String>): FeedResponse = service.getFeed(queryParams)

    /**
     * A null body is posted as an empty map rather than null.
     */
    suspend fun callActionApi(url: String, body: Map<String, Any?>?): ActionsModel =
        service.callActionApi(url, body ?: emptyMap())
}
