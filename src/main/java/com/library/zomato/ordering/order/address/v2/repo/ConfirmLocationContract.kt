package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.AddressResultModel
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

/**
 * What the confirm-location / address screen's view model reads from and sends to its repository:
 * the map (pin, bounds, points of interest, footer), the location being confirmed and its state
 * (1 to 4 once a location is shown), the address form (tags, fields, hint) and the footer buttons.
 */
interface ConfirmLocationContract {

    /** The address tag rows shown under the marker row once the form is open (location state 4). */
    val addressTags: List<UniversalRvData>

    /** The action the primary footer button runs once the location is confirmed. */
    val primaryAction: ActionItemData?

    /** The action run after the tags are refreshed. */
    val actionItem: ActionItemData?

    fun getFooterData(): LiveData<FooterData>

    /** The marker row shown at the top of the form, if any. */
    fun getMarkerState(): LiveData<UniversalRvData>

    /** 1 to 4 for the shown states of the location (4: the address form is open). */
    fun getLocationState(): LiveData<Int>

    fun getHeaderTitle(): LiveData<String>

    fun getLocationRefreshEvent(): EventLiveData<Void>

    fun getMapFooter(): LiveData<AddressLocationData>

    fun getBottomSheetState(): LiveData<Boolean>

    /** True when the bottom sheet is being refreshed for an edit of the address. */
    fun isBottomSheetRefresh(): LiveData<Boolean>

    fun getMapData(): LiveData<MapData>

    fun getLoadState(): LiveData<LoadState>

    fun getTagDisplayState(): LiveData<String>

    fun getMapBounds(): LiveData<LatLngBounds>

    fun getSnappingConfig(): LiveData<ZomatoLocation.SnappingConfig>

    fun getTagButton(): LiveData<ButtonData>

    fun getIsAddressAvailable(): LiveData<Boolean>

    fun getMapRefreshEvent(): EventLiveData<Void>

    fun getPinState(): LiveData<ZLatLng>

    fun getPOIsList(): LiveData<List<POIData>>

    fun getMapEnabled(): LiveData<Boolean>

    fun getProceedEnabled(): LiveData<Boolean>

    fun getCurrentLatLng(): LiveData<ZLatLng>

    fun getMarkerLabel(): LiveData<String>

    fun getSearchLabel(): LiveData<String>

    fun getAddressPlaceholder(): LiveData<String>

    fun getMessage(): LiveData<MessageData>

    fun getInfo(): LiveData<MessageData>

    fun getSearchPromptState(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel>

    fun getFooterActionState(): LiveData<ButtonData>

    fun getFooterButtonState(): LiveData<ButtonData>

    fun getSearchEnabled(): LiveData<Boolean>

    fun getTagState(): LiveData<String>

    /** The state of the delivery check of the chosen location. */
    fun getDeliveryState(): LiveData<LoadState>

    /** The search page config that edits the saved location ([isEdit]: of an existing address). */
    fun openSavedLocation(isEdit: Boolean): LocationSearchActivityStarterConfig?

    /**
     * What confirming the location leads to: 1 or 2 opens the address form ([getEditAddressData]),
     * 3 or 4 hands the location back ([getAddressResult]).
     */
    fun getAddressActionType(): LiveData<Int>

    /** The address form for the picked location; [isEdit] opens it as an edit of a saved address. */
    fun getEditAddressData(isEdit: Boolean): LocationSearchActivityStarterConfig?

    /** The confirmed location as the screen's result, or null while none is picked. */
    fun getAddressResult(): AddressResultModel?

    fun showLocationPrompt(prompt: ZomatoLocation.LocationPrompt)

    fun dismissPrompt()

    fun onBackPressed()

    fun setSelectedLocation(zomatoLocation: ZomatoLocation)

    fun refreshLocationHeader()

    /** True once the user has confirmed the location on the map. */
    fun isLocationConfirmed(): Boolean

    fun fetchLocation()

    fun moveCamera(latLng: ZLatLng)

    fun setLatLngResponse(response: LocationFromLatLngResponse?)

    fun setTagSelected(tag: AddressTag, isSelected: Boolean)

    fun isAddressValid(): Boolean

    /** Shows the message for [key] (for example "retry", "current_location", "map_drag"). */
    fun showMessage(key: String)

    fun onConfirmClicked()

    /** Records [query] as the search the location came from. */
    fun setSearchQuery(query: String)

    fun hideKeyboard()

    fun onMapReady()

    fun setPinInfo(pinInfo: PinLocationInfo?)

    fun handlePrimaryButton(buttonData: ButtonData?)

    /** Opens (or, with [isEditing] false, closes) the edit dialog of the field [identifier]. */
    fun showAddressDialog(identifier: String?, text: String, isEditing: Boolean)

    fun clearFooter()

    fun setLocationEnabled(enabled: Boolean)

    fun setHint(hint: String)

    fun updateAddress(identifier: String, text: String)

    fun refreshLocation()

    /** The (title, message) of the no-location popup. */
    fun setAddressPair(pair: Pair<String, String>)

    fun setMapFooter(locationMapFooter: AddressLocationData)

    fun refreshTags()

    fun setMapDragEnabled(enabled: Boolean)

    fun getCurrentLocation(): ZomatoLocation?

    /** The address text the location update is tracked with. */
    fun getAddressText(): String

    fun reset()
}
