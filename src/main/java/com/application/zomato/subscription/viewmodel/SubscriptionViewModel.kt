package com.application.zomato.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.subscription.data.SubscriptionPageResponse
import com.application.zomato.subscription.data.SubscriptionService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * The state of a subscription page loaded from [url] (with [queryParams]): the rows of its header
 * and body, its footer, the colour behind the page and the overlay while it loads or failed.
 * Button taps go to [actionLD] for the screen to run.
 */
class SubscriptionViewModel(
    private val url: String?,
    private val queryParams: Map<String, String>,
    private val service: SubscriptionService = RetrofitHelper.createService(SubscriptionService::class.java)
) : ViewModel() {

    class Factory(private val url: String?, private val queryParams: Map<String, String>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscriptionViewModel(url, queryParams) as T
    }

    private val footerContent = MutableLiveData<SubscriptionPageResponse.FooterContent?>()
    val footerContentLD: LiveData<SubscriptionPageResponse.FooterContent?> = footerContent

    val headerItemsLD = MutableLiveData<List<UniversalRvData>>()
    val bodyItemsLD = MutableLiveData<List<UniversalRvData>>()
    val bgColorLD = MutableLiveData<ColorData?>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val actionLD = MutableLiveData<ActionItemData>()

    /** Loads the page; the overlay shows loading until it arrives and an error with retry if it fails. */
    fun loadPage() {
        val pageUrl = url
        if (pageUrl.isNullOrEmpty()) {
            overlayLD.value = errorOverlay()
            return
        }
        overlayLD.value = NitroOverlayData().apply {
            overlayType = 2
            sizeType = 1
        }
        viewModelScope.launch {
            val response = try {
                service.fetchPage(pageUrl, queryParams)
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                overlayLD.value = errorOverlay()
                return@launch
            }
            headerItemsLD.value = SearchItemCurator.curate(response.header)
            bodyItemsLD.value = SearchItemCurator.curate(response.results)
            footerContent.value = response.footer
            bgColorLD.value = response.bgColor
            overlayLD.value = NitroOverlayData().apply { overlayType = 0 }
        }
    }

    /** Hands a tapped button's action to the screen. */
    fun resolveAction(action: ActionItemData?) {
        action?.let { actionLD.value = it }
    }

    private fun errorOverlay() = NitroOverlayData().apply {
        overlayType = 1
        sizeType = 1
        ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        ncvRefreshClickListener = android.view.View.OnClickListener { loadPage() }
    }
}
