package com.library.zomato.ordering.home.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.home.StoriesPageContentHelper
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.zStories.db.ZStoriesDao
import com.library.zomato.ordering.zStories.db.ZStorySeenEntity
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

/**
 * Pages come from the fetcher; seen stories are kept in the stories database. Without a DAO (no
 * context when the list was built) nothing is stored and no story counts as seen.
 */
class HomeRepository(
    private val dataFetcher: HomeDataFetcher,
    private val storiesDao: ZStoriesDao?
) : HomeRepositoryContract {

    private val resourceLiveData = MutableLiveData<Resource<SearchAPIResponse>>()
    private val storiesHelper = StoriesPageContentHelper(dataFetcher)

    override fun getResourceLiveData(): LiveData<Resource<SearchAPIResponse>> = resourceLiveData

    /**
     * postValue is used, so the fetch may run on any dispatcher.
     */
    override suspend fun fetchHomeData(
        queryParams: Map<String, String>,
        postBody: String?
    ): Resource<SearchAPIResponse> {
        resourceLiveData.postValue(Resource.loading())
        val resource = dataFetcher.fetchHomeData(queryParams, postBody)
        resourceLiveData.postValue(resource)
        return resource
    }

    override suspend fun fetchStoryDetails(
        storyId: String?,
        clickActionData: OpenStoryClickActionData?
    ): Resource<*>? = storiesHelper.triggerStoriesDetailsFetcher(storyId, clickActionData)

    override suspend fun markStorySeen(storyId: String) {
        storiesDao?.insertSeenStory(ZStorySeenEntity(storyId, System.currentTimeMillis()))
    }

    override suspend fun getSeenStoryIds(): List<String> = storiesDao?.getSeenStoryIds() ?: emptyList()
}
