/*
 * Defines what an implementer of the location search screen must supply. It provides lifecycle and
 * ViewModel-store owners, and observable streams for results, navigation, loading, errors, footer,
 * pin and button state. It also offers commands that drive the search query, city selection,
 * loading state and address choice. Because it extends
 * LocationSearchAdapter.LocationSearchListener, the same implementer also receives that adapter
 * listener's callbacks.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.button.ButtonData

interface LocationSearchContract : LocationSearchAdapter.LocationSearchListener {
    /**
     * These owners let callers observe the streams below and scope view models to the implementer.
     */
    fun getLifecycleOwner(): LifecycleOwner
    fun getViewModelStoreOwner(): ViewModelStoreOwner
    fun getLocationResult(): EventLiveData<ZomatoLocation>
    fun getNavigationEvent(): EventLiveData<LocationSearchViewModel.Action>
    fun getLoadingResult(): EventLiveData<Boolean>
    fun getPermissionResult(): EventLiveData<Boolean>
    fun getErrorMessage(): EventLiveData<String>
    fun getToastMessage(): EventLiveData<String>
    fun getSearchResults(): LiveData<AddressLocationData>
    /**
     * Pairs an Int with a LoadState, the same two kinds of value that updateLoadState takes in.
     */
    fun getLoadStateData(): LiveData<Pair<Int, LoadState>>
    fun getConfirmInitResult(): EventLiveData<ConfirmLocationFragment.InitModel>
    /**
     * Pairs the confirm screen's init model with an android Location. getConfirmInitResult, by
     * contrast, carries the init model alone.
     */
    fun getConfirmLocationResult(): EventLiveData<Pair<ConfirmLocationFragment.InitModel, Location>>
    /**
     * Void carries no value, so observers act on the emission itself.
     */
    fun getDismissEvent(): EventLiveData<Void>
    /**
     * This method and getLocationResultWithType tag their result with a ResultType, whereas
     * getLocationResult sends only the ZomatoLocation.
     */
    fun getAddressResult(): EventLiveData<Pair<AddressResultModel, ResultType>>
    fun getLocationResultWithType(): EventLiveData<Pair<ZomatoLocation, ResultType>>
    fun getFooterData(): LiveData<FooterData>
    fun getFooterMessage(): LiveData<MessageData>
    fun getPinLocationInfo(): LiveData<PinLocationInfo>
    fun getLocationFromLatLng(): LiveData<LocationFromLatLngResponse>
    fun getProgressVisible() : EventLiveData<Boolean>
    fun getEvent(): EventLiveData<LocationSearchViewModel.Event>
    fun getScrollPosition(): EventLiveData<Int>
    fun getButtonData(): LiveData<ButtonData>
    fun getMessageData(): LiveData<MessageData>
    fun getItemsLiveData(): LiveData<RecyclerItemData>
    /**
     * Returns a plain nullable Int, so callers must handle the no-value case rather than observe
     * one.
     */
    fun getSelectedPosition(): Int?
    fun getSelectedCityPair(): LiveData<Pair<String, String>>
    fun isSearchActive(): Boolean
    fun isLocationEnabled(): Boolean
    fun setSearchQuery(query: String)
    fun getSearchQuery(): String
    fun clearFocus()
    fun clearSearch()
    fun onLocationUpdated(latLng: Location, finish: Boolean)
    fun getLocationId(): String
    fun updateLoadState(loadState: LoadState, retryResId: Int)
    fun setSelectedCity(city: String)
    fun setLoading(loading: Boolean)
    fun getLocationName(): String
    /**
     * There are two selection entry points: onUserAddressSelected takes a UserAddress and
     * onAddressSelected takes an AddressResultModel.
     */
    fun onUserAddressSelected(userAddress: UserAddress)
    fun onAddressSelected(result: AddressResultModel)
    fun onRetry()
}
