/*
 * Loads the details of a single story through the given StoriesDataFetcher and returns the
 * fetcher's Resource result unchanged, or null.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.zStories.StoriesDataFetcher
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

class StoriesPageContentHelper(val dataFetcher: StoriesDataFetcher) {
    suspend fun triggerStoriesDetailsFetcher(
        storyId: String?,
        clickActionData: OpenStoryClickActionData?
    ): Resource<*>? {
        // The second argument is always passed as null, so only the story id and click-action data
        // reach the fetcher.
        return dataFetcher.fetchStoryDetails(storyId, null, clickActionData)
    }
}
