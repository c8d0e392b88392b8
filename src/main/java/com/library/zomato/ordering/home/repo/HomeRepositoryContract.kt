package com.library.zomato.ordering.home.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

/**
 * What a home list's view model needs from its data source: the state of the latest page fetch,
 * the fetch itself, story details and the ids of stories already seen.
 */
interface HomeRepositoryContract {

    /** The latest page fetch: LOADING while a request runs, then its success or error. */
    fun getResourceLiveData(): LiveData<Resource<SearchAPIResponse>>

    suspend fun fetchHomeData(queryParams: Map<String, String>, postBody: String?): Resource<SearchAPIResponse>

    suspend fun fetchStoryDetails(storyId: String?, clickActionData: OpenStoryClickActionData?): Resource<*>?

    suspend fun markStorySeen(storyId: String)

    suspend fun getSeenStoryIds(): List<String>
}
