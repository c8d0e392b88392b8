package com.application.zomato.user.profile.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.user.profile.repo.UserProfileService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/** The feed of user [userId] on their profile, a page at a time; [feedRequest] is the next page's query. */
class FeedListFragmentViewModel(
    val userId: Int,
    private val service: UserProfileService = RetrofitHelper.createService(UserProfileService::class.java)
) : ViewModel() {

    /** The query of the page to load next (the postback params of the last page). */
    var feedRequest: HashMap<String, String> = HashMap()

    val feedItems = ArrayList<UniversalRvData>()
    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val loadStateLiveData = MutableLiveData<LoadState>()

    fun fetchFeed(request: HashMap<String, String>) {
        loadStateLiveData.value = LoadState.LOADING
        viewModelScope.launch {
            try {
                val response = service.getFeed(userId, request)
                val rows = SearchItemCurator.curateSnippets(response.results)
                feedItems.addAll(rows)
                itemsLiveData.value = ArrayList(feedItems)
                loadStateLiveData.value = if (feedItems.isEmpty()) LoadState.NO_CONTENT else LoadState.LOADED
            } catch (e: Exception) {
                loadStateLiveData.value = LoadState.FAILED
            }
        }
    }
}
