/*
 * Defines what the location search screen needs from its view model. It covers observable LiveData
 * state, EventLiveData streams, flags the UI queries, and actions the UI triggers. It extends
 * ApiResultListener, so an implementation also receives API results. The load-state stream pairs
 * an Int with a LoadState, so separate loads can be reported under their own number.
 * AddressesLoadCallback, for example, reports its load as 1.
 */
package com.library.zomato.ordering.location.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.CountryModel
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
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData

interface LocationSearchViewModelContract : ApiResultListener {
    /**
     * How many saved addresses show before "see more"; Int.MAX_VALUE shows them all.
     */
    var initialDisplayCount: Int
    /**
     * sectionHeaderTitle and hasSectionTitle are separate members, so the title text and the flag
     * can be set independently.
     */
    var sectionHeaderTitle: String?
    var hasSectionTitle: Boolean
    var topSearchSnippets: List<TopSearchSnippet>?
    var topSearchSnippetsV2: List<TopSearchSnippetV2>?
    fun getLoadStateLiveData(): LiveData<Pair<Int, LoadState>>
    fun getMessageLiveData(): LiveData<MessageData>
    fun getEmptyMessageLiveData(): LiveData<MessageData>
    fun getDialogEvent(): EventLiveData<LocationSearchViewModel.Action>
    /**
     * Exposed as MutableLiveData rather than LiveData, so holders of the contract can post to it
     * as well as observe it.
     */
    fun getResultObserver(): MutableLiveData<Resource<List<CountryModel>>>
    /**
     * The list itself is nullable, so observers must handle both null and empty.
     */
    fun getAddressesLiveData(): MutableLiveData<List<UserAddress>?>
    fun getLocationSelectEvent(): EventLiveData<LocationItemData>
    fun getLocationItemEvent(): EventLiveData<LocationItemData>
    fun getSearchResults(): EventLiveData<SearchResult>
    /**
     * Carries a Void payload: the event signals dismissal and holds no data.
     */
    fun getDismissEvent(): EventLiveData<Void>
    /**
     * The geodata, pin location and map footer streams all hold nullable values, so observers must
     * accept null.
     */
    fun getGeodataLiveData(): LiveData<LocationFromLatLngResponse?>
    fun getPinLocationLiveData(): LiveData<PinLocationInfo?>
    fun getMapFooterLiveData(): LiveData<AddressLocationData?>
    fun getStarterConfigValue(): LocationSearchActivityStarterConfig
    fun getResId(): Int?
    fun getButtonData(): LiveData<ButtonData>
    fun getFooterData(): LiveData<FooterData>
    /** The hint the search bar shows when the screen sets none of its own. */
    fun defaultSearchHint(): String
    fun getQueryTitle(): String
    fun getHandler(): Handler
    fun getResultType(): ResultType?
    fun getToastEvent(): EventLiveData<String>
    fun getSnackbarEvent(): EventLiveData<String?>
    fun getTitleSubtitleLiveData(): LiveData<Pair<String, String>>
    fun getIsRefreshing(): Boolean
    fun isSearchEnabled(): Boolean
    fun isDeleteAllowed(): Boolean
    fun isSearchActive(): Boolean
    fun isDataLoading(): Boolean
    fun isTopSearchVisible(): Boolean
    fun isAddressFlow(): Boolean
    fun isEmptyState(): Boolean
    fun isLocationPermissionGranted(): Boolean
    /**
     * A suspend function, so it must be called from a coroutine. It returns Unit, so any loaded
     * addresses can only reach the UI through the streams above.
     */
    suspend fun fetchAddresses()
    fun onAddressResult(addressModel: AddressResultModel)
    fun retryLoad()
    fun onItemEdit(data: LocationItemData)
    fun onItemDelete(data: LocationItemData)
    fun setSearchText(searchText: String)
    fun clearSearch()
    fun refreshLocations()
    fun setSearchMode(mode: Int)
    fun hasSavedLocation(): Boolean
    /**
     * Nullable, so readers must handle null.
     */
    fun getQueryText(): String?
    fun canSelectLocation(location: ZomatoLocation): Boolean
    fun hideKeyboard()
}
