package com.library.zomato.ordering.referralScratchCard

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * Loads a rewards page of [pageType] through [repo]: the first page with its header, bottom button
 * and background ([pageDataLD]), then more pages while the server says there are more. Each page's
 * snippets are curated into rows and posted to [snippetsLD]; [networkRequestType] tells the screen
 * whether they replace the list or follow it.
 */
class ReferralScratchCardViewModel(
    private val repo: ReferralScratchCardRepo,
    private val curator: ReferralScratchCardCurator,
    val pageType: ReferralScratchCardActivity.PageType,
    private val postbackParams: String?,
    private val extraArgs: Bundle?
) : ViewModel() {

    var networkRequestType: RequestType = RequestType.FIRST_PAGE
        private set

    val snippetsLD = MutableLiveData<Resource<List<UniversalRvData>?>>()
    val pageDataLD = MutableLiveData<ReferralScratchCardData?>()

    var hasMore: Boolean = false
        private set
    private var nextPostbackParams: String? = null
    private var isLoading = false

    /** Loads the page from its start, replacing what is shown. */
    fun hitInitialData() {
        networkRequestType = RequestType.FIRST_PAGE
        fetch(postbackParams)
    }

    /** Loads the next page, when there is one and nothing is loading. */
    fun loadMore() {
        if (!hasMore || isLoading) return
        networkRequestType = RequestType.PAGINATION
        fetch(nextPostbackParams)
    }

    private fun fetch(params: String?) {
        isLoading = true
        val requestType = networkRequestType
        snippetsLD.value = Resource.loading()
        viewModelScope.launch {
            val result = when (pageType) {
                ReferralScratchCardActivity.PageType.NU_REWARDS -> repo.fetchNewUserRewards(params, extraArgs)
                ReferralScratchCardActivity.PageType.ZPAY_REWARDS -> repo.fetchZpayRewards(params)
                ReferralScratchCardActivity.PageType.TRIVIA_REWARDS -> repo.fetchTriviaRewards(params)
                ReferralScratchCardActivity.PageType.ZPL_REWARDS -> repo.fetchZplRewards(
                    params,
                    extraArgs?.getString(ReferralScratchCardActivity.KEY_END_POINT_API),
                    extraArgs?.getString(ReferralScratchCardActivity.KEY_ZPL_PLAN_NAME)
                )
                ReferralScratchCardActivity.PageType.RESTAURANT_REWARDS -> repo.fetchRestaurantRewards(params)
                ReferralScratchCardActivity.PageType.LOYALTY_REWARDS -> repo.fetchLoyaltyRewards(params)
                ReferralScratchCardActivity.PageType.REFERRAL -> repo.fetchReferralScratchCard(params)
            }
            isLoading = false
            // A newer request started meanwhile owns the streams.
            if (requestType != networkRequestType) return@launch
            val page = result.data?.response
            if (result.status == Resource.Status.SUCCESS && page != null) {
                hasMore = page.hasMore == true
                nextPostbackParams = page.postbackParams
                if (requestType == RequestType.FIRST_PAGE) pageDataLD.value = page
                snippetsLD.value = Resource.success(curator.curate(page.results))
            } else {
                snippetsLD.value = Resource.error(result.message ?: result.data?.message)
            }
        }
    }

    class Factory(
        private val repo: ReferralScratchCardRepo,
        private val pageType: ReferralScratchCardActivity.PageType,
        private val postbackParams: String?,
        private val extraArgs: Bundle?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReferralScratchCardViewModel(repo, ReferralScratchCardCurator(), pageType, postbackParams, extraArgs) as T
    }
}
