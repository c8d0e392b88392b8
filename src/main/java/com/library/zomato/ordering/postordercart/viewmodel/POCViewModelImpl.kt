package com.library.zomato.ordering.postordercart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.postordercart.curator.POCCurator
import com.library.zomato.ordering.postordercart.data.POCFooterData
import com.library.zomato.ordering.postordercart.data.POCHeaderData
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.repository.POCResponseFetcher
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post order cart page: fetches the page for the init model's query params, hands the curated
 * header, items, footer and confetti to the screen, and carries the click actions and API calls
 * the page raises. While loading the page is covered by a loader overlay; a failed fetch shows a
 * retry overlay that fetches again.
 */
class POCViewModelImpl(
    private val initModel: POCInitModel?,
    private val fetcher: POCResponseFetcher,
    private val curator: POCCurator
) : ViewModel() {

    private val header = MutableLiveData<POCHeaderData?>()
    private val rvItems = MutableLiveData<List<UniversalRvData>>()
    private val footer = MutableLiveData<POCFooterData?>()
    private val confetti = MutableLiveData<AnimationData?>()
    private val overlay = MutableLiveData<NitroOverlayData>()

    /** The page header; null hides it. */
    val headerLD: LiveData<POCHeaderData?> = header

    /** Items of the page, in order. */
    val rvItemsLD: LiveData<List<UniversalRvData>> = rvItems

    /** Footer buttons; null hides the footer. */
    val footerLD: LiveData<POCFooterData?> = footer

    /** Full-page confetti to play. */
    val confettiLD: LiveData<AnimationData?> = confetti

    /** Loader, error and hidden states of the page overlay. */
    val overlayLD: LiveData<NitroOverlayData> = overlay

    /** Actions to run on the screen, with the callback that hears their outcome. */
    val actionLD = EventLiveData<Pair<ActionItemData?, ActionCallback?>>()

    /** API call actions to run. */
    val apiCallLD = EventLiveData<ApiCallActionData>()

    fun loadPage() {
        overlay.value = DineUtils.getLoadingOverlayData()
        val handler = CoroutineExceptionHandler { _, exception ->
            h1.a0(exception)
            overlay.postValue(DineUtils.getErrorOverlayData { loadPage() })
        }
        CoroutineResultUtils.getViewModelScope(this).launch(Dispatchers.IO + handler) {
            val response = fetcher.fetchPOCResponse(initModel?.queryParams ?: HashMap())
            if (response == null) {
                overlay.postValue(DineUtils.getErrorOverlayData { loadPage() })
                return@launch
            }
            header.postValue(response.header)
            rvItems.postValue(curator.curate(response))
            footer.postValue(response.footer)
            confetti.postValue(response.confettiAnimation)
            overlay.postValue(DineUtils.getHideOverlayData())
        }
    }

    /** Number of items the page shows. */
    fun count(): Int = rvItems.value?.size ?: 0

    /** A footer button was tapped; its click action is handled separately. */
    fun onBottomButtonClicked(buttonData: ButtonData) {
        UiKitTracker.trackButton(buttonData, "tap", null, null, null)
    }

    /**
     * Runs a click action of the page: an API call goes to [apiCallLD], anything else to
     * [actionLD] with [callback].
     */
    fun handleClickAction(actionItemData: ActionItemData?, callback: ActionCallback? = null) {
        if (actionItemData == null) return
        val apiCall = actionItemData.actionData as? ApiCallActionData
        if (apiCall != null) {
            apiCallLD.postValue(apiCall)
        } else {
            actionLD.postValue(Pair(actionItemData, callback))
        }
    }
}
