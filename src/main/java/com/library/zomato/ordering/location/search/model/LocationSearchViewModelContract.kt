package com.library.zomato.ordering.location.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.api.TopSearchSnippet
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * State and actions that a location search screen binds to. Implementations also receive API
 * result callbacks through ApiResultListener.
 */
interface LocationSearchViewModelContract : ApiResultListener {
    /**
     * Each emission pairs an Int key with a LoadState, so several loads can report their state on
     * one stream.
     */
    val loadStateLiveData: LiveData<Pair<Int, LoadState>>
    val messageLiveData: LiveData<MessageData?>
    val emptyMessageLiveData: LiveData<MessageData?>
    val dialogEvent: EventLiveData<LocationSearchViewModel.DialogData>
    val navigationEvent: EventLiveData<*>
    val refreshEvent: EventLiveData<*>
    val resultObserver: z<*>
    val addressObserver: z<*>
    val addressesLiveData: LiveData<AddressLocationData>
    val locationSelectEvent: EventLiveData<LocationItemData>
    /**
     * Void carries no payload, so only the emission itself matters.
     */
    val dismissEvent: EventLiveData<Void>
    val geodataLiveData: LiveData<LocationFromLatLngResponse>
    val pinLocationLiveData: LiveData<PinLocationInfo>
    val starterConfig: LocationSearchActivityStarterConfig
    val searchQuery: String
    val resId: Int?
    val sourceType: Int
    val placeName: String?
    val topSearchSnippets: List<TopSearchSnippet>
    /**
     * Unlike topSearchSnippets, this list may be null, so callers must tell absence apart from an
     * empty list.
     */
    val topSearchSnippetsV2: List<TopSearchSnippetV2>?
    val buttonData: LiveData<ButtonData?>
    val footerData: LiveData<FooterData?>
    val searchHint: String
    val handler: Handler
    val resultType: ResultType?
    val toastEvent: EventLiveData<String?>
    val snackbarEvent: EventLiveData<String?>
    val titleSubtitleLiveData: LiveData<Pair<String, String>>
    val isRefreshing: Boolean
    val isSearchEnabled: Boolean
    val isDeleteAllowed: Boolean
    val isSearchActive: Boolean
    val isDataLoading: Boolean
    val isTopSearchVisible: Boolean
    val isAddressFlowActive: Boolean
    val isEmptyState: Boolean
    val isLocationPermissionGranted: Boolean
    val isLocationServiceOn: Boolean
    /**
     * This is a suspend function, so it must be called from a coroutine or another suspend
     * function.
     */
    suspend fun fetchAddresses()
    /**
     * The result may be null, so implementations must handle a missing result.
     */
    abstract fun onAddressResult(result: AddressResultModel?)
    fun retryLoad()
    fun onItemEdit(location: LocationItemData)
    fun onItemDelete(location: LocationItemData)
    fun setSearchText(searchText: String?)
    fun clearSearch()
    fun refreshLocations()
    fun setSearchMode(searchMode: Int)
    fun hasSavedLocation(): Boolean
    /**
     * Unlike searchQuery, this is nullable, so readers must handle null.
     */
    val queryText: String?
    fun canSelectLocation(item: ZomatoLocation?): Boolean
    fun hideKeyboard()
}
