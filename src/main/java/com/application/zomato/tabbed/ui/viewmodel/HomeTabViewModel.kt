/*
 * Loads one listing page from pageUrl through the service inside viewModelScope and publishes it
 * as three LiveData: the raw response, the curated rows, and an overlay that is set before the
 * request and replaced once the request ends. A retry runs the same load again.
 */
package com.application.zomato.tabbed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/** One tab of home, loaded from [pageUrl]: its rows, and the overlay while it loads or failed (retry reloads). */
class HomeTabViewModel(
    private val pageUrl: String,
    private val service: GenericListingService = RetrofitHelper.createService(GenericListingService::class.java)
) : ViewModel() {

    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val responseLD = MutableLiveData<GenericListingResponse?>()

    /**
     * Call on the main thread: the first overlay is set with value before launching, and the
     * coroutine sets its values on viewModelScope's main dispatcher.
     */
    fun fetchData() {
        overlayLD.value = NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) }
        viewModelScope.launch {
            try {
                val response = service.getListing(pageUrl)
                // The response is published before its rows, so responseLD observers see the page
                // before itemsLD changes; the rows come from curating response.results.
                responseLD.value = response
                itemsLD.value = SearchItemCurator.curateSnippets(response.results)
                overlayLD.value = NitroOverlayData().apply { setOverlayType(0) }
            } catch (e: Exception) {
                // Any exception from the request or from curation lands here; responseLD and
                // itemsLD keep their earlier values, and only the overlay changes.
                overlayLD.value = NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) }
            }
        }
    }

    fun onRetryClicked() {
        fetchData()
    }
}
