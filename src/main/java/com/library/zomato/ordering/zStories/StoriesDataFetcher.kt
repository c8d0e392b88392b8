package com.library.zomato.ordering.zStories

import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

/**
 * Fetches the details of one story: by its id, an optional post body, and the click action that
 * opened it. The result is the fetch state, or null when nothing was fetched.
 */
interface StoriesDataFetcher {
    suspend fun fetchStoryDetails(
        storyId: String?,
        postBody: String?,
        clickActionData: OpenStoryClickActionData?
    ): Resource<*>?
}
