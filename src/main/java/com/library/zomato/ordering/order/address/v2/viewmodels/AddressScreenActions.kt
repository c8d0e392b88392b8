/*
 * Defines the full contract between the address screen and its view model. Views read state from
 * the LiveData members and receive one-shot signals from the EventLiveData members. They report
 * user input back through the methods, which AddressViewModel in this package mostly implements by
 * forwarding to its repository. The two glow fields are the only state the view writes directly,
 * and confirming the location reads them.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.library.zomato.ordering.order.address.v2.views.AddressFieldsView
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

/**
 * Extends four interaction contracts, so any implementer also receives the tag, address-field and
 * title callbacks that those Interaction types declare.
 */
interface AddressScreenActions : AddressNavigationSource,
    EditionKycListObserver.Interaction,
    AddressFieldsView.Interaction,
    EditionKycTitleObserver.Interaction {

    val proceedEnabled: LiveData<Boolean>
    val isAddressAvailable: LiveData<Boolean>
    val isMapEnabled: LiveData<Boolean>

    val poiList: LiveData<List<POIData>>
    /**
     * Star-projected, so observers can only watch for the signal and get no typed payload;
     * AddressViewModel narrows both this and currentLocationEvent to EventLiveData<Void>.
     */
    val mapRefreshEvent: EventLiveData<*>
    val refreshEvent: EventLiveData<Void>
    val editAddressEvent: EventLiveData<LocationSearchActivityStarterConfig>
    val addressNotSavedPopupEventFlow: EventLiveData<Pair<String, String>>
    val zomatoLocationEvent: EventLiveData<ZomatoLocation>
    val locationSearchEvent: EventLiveData<LocationSearchActivityStarterConfig>
    val addressResultEvent: EventLiveData<AddressResultModel>
    val items: List<UniversalRvData>
    val currentLocationEvent: EventLiveData<*>

    val mapBounds: LiveData<LatLngBounds>
    val currentLatLng: LiveData<ZLatLng>
    val messageEvent: LiveData<String>
    val pinLatLng: LiveData<ZLatLng>
    val mapFooter: LiveData<AddressLocationData>
    val mapData: LiveData<MapData>

    val addressHint: LiveData<String>
    val addressLabel: LiveData<String>
    val primaryMessage: LiveData<MessageData>
    val secondaryMessage: LiveData<MessageData>
    val locationPromptInit: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel>
    val snappingConfig: LiveData<ZomatoLocation.SnappingConfig>
    val primaryButton: LiveData<ButtonData>
    val isSearchEnabled: LiveData<Boolean>

    val secondaryButton: LiveData<ButtonData>
    val titleText: MediatorLiveData<String>
    val footerData: LiveData<FooterData>
    val tertiaryButton: LiveData<ButtonData>
    val isEditable: LiveData<Boolean>
    val addressStatus: LiveData<Int>
    val loadState: LiveData<LoadState>
    val showShimmer: MediatorLiveData<Boolean>
    val formValid: MediatorLiveData<Boolean>
    val buttonText: LiveData<String>

    /**
     * The view stores the running animator here so that AddressViewModel.onConfirmLocation can
     * hand it to AnimationHelper.stopGlowAnimation. glowTapTimestamp uses 0 to mean no tap is
     * recorded: onConfirmLocation tracks a glow tap only when the timestamp is non-zero and still
     * active, then sets it back to 0 so the same tap is tracked once.
     */
    var glowAnimator: ObjectAnimator?
    var glowTapTimestamp: Long


    fun setPinLocation(pinInfo: PinLocationInfo?)

    /**
     * The button data may be null, and AddressViewModel passes it to the repository unchanged.
     */
    fun handlePrimaryButton(buttonData: ButtonData?)

    fun setLatLng(latLng: ZLatLng)

    fun onMapDragged()

    fun onLocationHeaderRefresh()

    fun openLocationSearch()

    fun resetAddressForm()

    // Decides the course of action based on the location state
    fun handleCtaByStatus()

    fun setPendingLocation(isPending: Boolean)

    /**
     * AddressViewModel applies this to map dragging through setMapDragEnabled; proceedEnabled
     * itself comes from the repository.
     */
    fun setProceedEnabled(enabled: Boolean)

    fun onLocationChosen(zomatoLocation: ZomatoLocation)

    fun onConfirmLocation()

    fun onCurrentLocationTapped()

    /**
     * A null response is forwarded as is to the repository's setLatLngResponse.
     */
    fun onLocationResponse(response: LocationFromLatLngResponse?)

    fun handleLocationDenied()

    fun setMapFooter(locationMapFooter: AddressLocationData)

    fun onRetry()

    fun trackEvent(event: String)

    fun showNoLocationPopup(noLocationPopup: Pair<String, String>)

    /**
     * Returns true only when the location state is 1 and the repository reports the location as
     * confirmed; in that case AddressViewModel also posts the title and subtitle pair on
     * addressNotSavedPopupEventFlow.
     */
    fun checkAddressNotSaved(): Boolean

    fun hasValidAddress(): Boolean
}
