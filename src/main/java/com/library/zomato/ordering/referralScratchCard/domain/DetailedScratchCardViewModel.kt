/*
 * Holds scratch card screen state, fed either by a fetched reward or by data passed in directly.
 * fetchLoyaltyReward runs the repository call in viewModelScope, and the repository posts Resource
 * values to rewardLiveData. The two mediators registered in init relay each value to the companion
 * handlers. On success a handler passes the payload to populateFromData, which fans it out to
 * every field, while loading and error only change the overlay.
 */
package com.library.zomato.ordering.referralScratchCard.domain

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import kotlinx.coroutines.launch

class DetailedScratchCardViewModel(private val repo: DetailedScratchCardRepository) : ViewModel(),
    DetailedScratchCardViewContract {
    override var scratchCardData: DetailedScratchCardData? = null
    override fun fetchLoyaltyReward(orderId: Int, source: String?) {
        // Because the call runs in viewModelScope, it is cancelled when the view model is cleared;
        // results come back only through the repository LiveData.
        viewModelScope.launch {
            repo.fetchLoyaltyReward(orderId, source)
        }
    }

    override val bottomContainerLD = MediatorLiveData<DetailedScratchCardData.BottomContainerData?>()
    override val topContainerLD = MediatorLiveData<DetailedScratchCardData.TopContainerData?>()
    override val bottomSnippetsLD = MutableLiveData<List<UniversalRvData>>()
    override val pageHeaderLD = MutableLiveData<ScratchCardPageHeaderData>()
    override val shouldHideCrossLD = MutableLiveData<Boolean>()
    override val errorLD = MutableLiveData<Boolean>()
    override val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    override val successActionLD = MutableLiveData<Pair<ScratchSnippetData?, ActionItemData?>>()

    override var bgImage: ImageData? = null
    override var scratchThreshold: Int? = null

    /**
     * Both mediators watch the same repository stream, so each posted Resource reaches both
     * handlers and a success runs populateFromData once per mediator. A mediator relays its
     * sources only while it has an active observer.
     */
    init {
        bottomContainerLD.addSource(repo.rewardLiveData) {
                handleBottomContainerResource(this, it)
            }
        topContainerLD.addSource(repo.rewardLiveData) {
                handleTopContainerResource(this, it)
            }
    }

    /**
     * Null data is accepted: the containers, bgImage, scratchThreshold, shouldHideCross and
     * pageHeader become null and the success action becomes a pair of nulls. The overlay is still
     * switched to its hide state, so a loading overlay is dismissed even when there is no content.
     * Must run on the main thread since it sets LiveData values directly.
     */
    override fun populateFromData(data: DetailedScratchCardData?) {
        scratchCardData = data
        nitroOverlayLD.value = DineUtils.getHideOverlayData()
        bottomContainerLD.value = data?.bottomContainerData
        topContainerLD.value = data?.topContainerData
        successActionLD.value = Pair(data?.snippetData, data?.successActionData)
        bgImage = data?.bgImage
        scratchThreshold = data?.scratchThreshold
        bottomSnippetsLD.value = SearchItemCurator.curate(data?.bottomSnippetList)
        shouldHideCrossLD.value = data?.shouldHideCross
        pageHeaderLD.value = data?.pageHeaderData
    }

    /**
     * Builds this view model around the supplied repository for any requested class, casting the
     * result to T without a check.
     */
    class Factory(private val repo: DetailedScratchCardRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DetailedScratchCardViewModel(repo) as T
    }

    companion object {
        /**
         * Maps one Resource to screen state by status. SUCCESS casts data to
         * DetailedScratchCardData and populates, LOADING shows the loading overlay, and ERROR
         * shows the error overlay whose callback sets errorLD to true. A null Resource or any
         * other status does nothing.
         */
        fun handleTopContainerResource(
            viewModel: DetailedScratchCardViewModel,
            res: Resource<*>?
        ) {
            when (res?.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.populateFromData(res.data as DetailedScratchCardData?)
                }
                Resource.Status.LOADING -> {
                    viewModel.nitroOverlayLD.value = DineUtils.getLoadingOverlayData()
                }
                Resource.Status.ERROR -> {
                    viewModel.nitroOverlayLD.value = DineUtils.getErrorOverlayData {
                        viewModel.errorLD.value = true
                    }
                }
                else -> {}
            }
        }

        /**
         * Uses the same status mapping as handleTopContainerResource, so one repository success
         * reaches populateFromData through both mediators.
         */
        fun handleBottomContainerResource(
            viewModel: DetailedScratchCardViewModel,
            res: Resource<*>?
        ) {
            when (res?.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.populateFromData(res.data as DetailedScratchCardData?)
                }
                Resource.Status.LOADING -> {
                    viewModel.nitroOverlayLD.value = DineUtils.getLoadingOverlayData()
                }
                Resource.Status.ERROR -> {
                    viewModel.nitroOverlayLD.value = DineUtils.getErrorOverlayData {
                        viewModel.errorLD.value = true
                    }
                }
                else -> {}
            }
        }
    }
}
