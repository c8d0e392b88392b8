/*
 * Builds query params from the opening bundle and calls the service in viewModelScope. It curates
 * the results into rows for itemsLD and drives the page overlay through overlayLD. One overlay is
 * set before the call, another after a success, and a no-content one on any exception.
 */
package com.application.zomato.collections.v14.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.models.CollectionDetailsData
import com.application.zomato.collections.v14.network.CollectionDetailsService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/** Loads the collection the page was opened with ([bundle]) and keeps it in [collectionData]. */
class CollectionDetailsViewModel(
    private val bundle: CollectionBundleDataClass?,
    private val service: CollectionDetailsService = RetrofitHelper.createService(CollectionDetailsService::class.java)
) : ViewModel() {

    /**
     * Set only after a successful load, so it is null until then and keeps the last good response
     * after a failed retry.
     */
    var collectionData: CollectionDetailsData? = null
    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData>()

    /** A row the list should scroll to (e.g. the restaurant the page was opened for). */
    val scrollToPositionLD = MutableLiveData<Int>()

    fun fetchData() {
        val params = HashMap<String, String>()
        bundle?.collectionId?.let { params["collection_id"] = it }
        bundle?.ucShareHash?.let { params["share_hash"] = it }
        // city_id is sent whenever a bundle exists, as "0" if no city was set. With a null bundle
        // the map stays empty.
        bundle?.let { params["city_id"] = it.cityId.toString() }
        // Both coordinates come from the location's entity latitude and longitude, sent as their
        // toString forms.
        bundle?.location?.let { params["lat"] = it.entityLatitude.toString(); params["lon"] = it.entityLongitude.toString() }
        overlayLD.value = NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) }
        viewModelScope.launch {
            try {
                val data = service.getCollection(params)
                collectionData = data
                itemsLD.value = SearchItemCurator.curateSnippets(data.results)
                overlayLD.value = NitroOverlayData().apply { setOverlayType(0) }
            } catch (e: Exception) {
                overlayLD.value = NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) }
            }
        }
    }
}
