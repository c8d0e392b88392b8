/*
 * One Observer class serves many sources, and caseId decides how each incoming value is cast and
 * reduced before it is written to liveData. The target is typed MutableLiveData<in Any?>, so every
 * case can store a different type. Cases that assign value must run on the main thread, while
 * postValue cases can be fed from any thread. Casts are unchecked, so a caseId paired with the
 * wrong source fails with a cast exception or a mistyped value.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.data.TabHighlightNetworkData
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderHistoryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.reward.EditionRewardRequestModel
import com.zomato.library.editiontsp.reward.EditionRewardsResponse

class HomeLiveDataObserver (
    val liveData: MutableLiveData<in Any?>,
    val caseId: Int
): Observer<Any?> {

    override fun onChanged(res: Any?) {

        when (caseId) {
            0 -> {
                val responseRes = res as Resource<List<Tab?>?>?
                if(responseRes?.status == Resource.Status.SUCCESS) {
                    // Only SUCCESS writes; other statuses leave the previous array in place. The
                    // array has one entry per tab, and null data gives an empty array.
                    liveData.value = Array(responseRes.data?.size?:0) {
                        // A tab is highlighted when its checksum is set and differs from the stored one
                        TabHighlightData((responseRes.data?.getOrNull(it) as? Tab)?.let { tab ->
                                val highlightChecksum = tab.highlightChecksum
                                // A tab with no stored entry compares against the default "", so
                                // any non-blank checksum counts as new. For example, checksum
                                // "abc" with "abc" stored gives false. A null or non-Tab element
                                // gets false and the default network data.
                                !highlightChecksum.isNullOrBlank() &&
                                        highlightChecksum != TabHighlightStore.prefsHelper.getSharedPreferences().getString(tab.trackId, "")
                            }?:false, (responseRes.data?.getOrNull(it) as? Tab)?.highlightNetworkData ?: TabHighlightNetworkData.getDefault())
                    }
                }
            }

            1 -> {
                // The incoming value is ignored; null is always posted.
                liveData.postValue(null)
            }

            2 -> {
                val pageModel = res as DineTimelinePageModel?
                liveData.postValue(pageModel)
            }

            3 -> {
                // true becomes 3, while false or null becomes 0.
                liveData.value = if (res as Boolean? == true) 3 else 0
            }

            4 ->{
                val pair = res as Pair<*, *>
                // res must be a non-null Pair, otherwise the cast throws. The new Pair holds the
                // same two elements.
                liveData.value = Pair(pair.first, pair.second)
            }

            5 -> {
                // Cases 5 and 6 pass the value through unchanged; a value of another type throws
                // ClassCastException.
                liveData.value = res as Boolean?
            }

            6 -> {
                liveData.value = res as MenuItemFavPayload?
            }

            7 -> {
                // Cases 7 to 10 write only on SUCCESS, each picking one nested field. A null
                // anywhere along the chain writes null, and other statuses leave the value alone.
                val responseRes = res as Resource<GiftCardBalanceApiData?>
                when(responseRes.status) {
                    Resource.Status.SUCCESS -> liveData.value = responseRes.data?.response?.blockerData
                    else -> {}
                }
            }

            8 -> {
                val responseRes = res as Resource<GiftCardOrderHistoryApiData?>
                when(responseRes.status) {
                    Resource.Status.SUCCESS -> liveData.value = responseRes.data?.header
                    else -> {}
                }
            }

            9 -> {
                val responseRes = res as Resource<GiftCardLandingPageData?>
                when(responseRes.status) {
                    Resource.Status.SUCCESS ->  liveData.value = responseRes.data?.footer?.buttonData
                    else ->  {}
                }
            }

            10 -> {
                val responseRes = res as Resource<GiftCardOrderSummaryApiData?>
                when(responseRes.status) {
                    Resource.Status.SUCCESS -> liveData.value = responseRes.data?.header
                    else -> {}
                }
            }

            11 -> {
                val responseRes = res as Resource<*>
                when(responseRes.status) {
                    // SUCCESS and LOADING differ only in the isLoading flag passed to the helper,
                    // which receives liveData to update. Every other status posts null.
                    Resource.Status.SUCCESS -> EditionTSPUtils.resetFlowAndSetViewFailPopup(liveData = liveData, isLoading = false)
                    Resource.Status.LOADING -> EditionTSPUtils.resetFlowAndSetViewFailPopup(liveData = liveData, isLoading = true)
                    else -> liveData.postValue(null)
                }
            }

            12 -> {
                val responseRes = res as Resource<TriviaLobbyResponseModel?>
                if (responseRes.status == Resource.Status.SUCCESS) {
                    // Only SUCCESS posts, so loading and error states keep the last video data.
                    liveData.postValue(responseRes.data?.videoData)
                }
            }

            13 -> {
                val responseRes = res as Resource<*>
                // Posts true while loading and false for any other status.
                liveData.postValue(responseRes.status == Resource.Status.LOADING)
            }
            else -> {
                // Handles every caseId other than 0 to 13. On SUCCESS it copies dateIdentifier and
                // transactionType into a new request model; both stay null when data is null.
                val responseRes = res as Resource<EditionRewardsResponse?>
                if (responseRes.status == Resource.Status.SUCCESS) {
                    val requestModel = EditionRewardRequestModel()
                    requestModel.dateIdentifier = responseRes.data?.dateIdentifier
                    requestModel.transactionType = responseRes.data?.transactionType
                    liveData.postValue(requestModel)
                }
            }


        }
    }

}
