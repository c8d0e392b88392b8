package com.library.zomato.ordering.zStories

import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

/**
 * Fetches the details of one story: by its id, an optional post body, the click action that
 * opened it, and the API to ask (the story details API when null). The result is the fetch
 * state, or null when nothing was fetched.
 */
interface StoriesDataFetcher {
    suspend fun fetchStoryDetails(
        storyId: String?,
        postBody: String?,
        clickActionData: OpenStoryClickActionData?,
        apiUrl: String? = null
    ): Resource<*>?
}
