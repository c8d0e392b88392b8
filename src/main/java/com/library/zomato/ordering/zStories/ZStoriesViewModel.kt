package com.library.zomato.ordering.zStories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryCollectionData
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

/**
 * Loads the story collections the stories screen was opened with: a story whose details came with
 * the opener is used as it is, the others are fetched through [fetcher]. The collections, in the
 * order of the opener's list, are posted to [storiesLD] as one response.
 */
class ZStoriesViewModel(
    private val storyList: List<ZStoryPiggybackData>,
    private val fetcher: StoriesDataFetcher
) : ViewModel() {

    private val _storiesLD = MutableLiveData<Resource<ZStoriesResponseData>>()
    val storiesLD: LiveData<Resource<ZStoriesResponseData>> = _storiesLD

    fun loadStories() {
        _storiesLD.value = Resource.loading()
        viewModelScope.launch {
            val collections = ArrayList<ZStoryCollectionData>()
            var lastResponse: ZStoriesResponseData? = null
            var errorMessage: String? = null
            for (story in storyList) {
                val known = story.lockDownStoryData
                if (known != null) {
                    collections.add(known)
                    continue
                }
                val result = fetcher.fetchStoryDetails(story.storyId, story.postBody ?: story.queryParams?.let { Gson().toJson(it) },
                    story.openStoryData, story.apiCallActionData?.url)
                val response = (result?.data as? Pair<*, *>)?.second as? ZStoriesResponseData
                if (result?.status == Resource.Status.SUCCESS && response != null) {
                    lastResponse = response
                    response.storyCollections?.let { collections.addAll(it) }
                } else {
                    errorMessage = result?.message
                }
            }
            // A story that failed is skipped while others loaded; only an empty screen is an error.
            _storiesLD.value = if (collections.isEmpty()) {
                Resource.error(errorMessage)
            } else {
                Resource.success(
                    ZStoriesResponseData(
                        storyCollections = collections,
                        topContainer = lastResponse?.topContainer,
                        progressBgColor = lastResponse?.progressBgColor,
                        progressColor = lastResponse?.progressColor,
                        shouldShowAnimationSettings = lastResponse?.shouldShowAnimationSettings
                    )
                )
            }
        }
    }

    class Factory(
        private val storyList: List<ZStoryPiggybackData>,
        private val fetcher: StoriesDataFetcher
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ZStoriesViewModel(storyList, fetcher) as T
    }
}
