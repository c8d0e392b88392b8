package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressSelectionData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.commons.common.SingleLiveEvent

/**
 * The state of the location search screen shared by its sheets: the config it was opened with,
 * which sheet the flow starts on, the keyboard/progress/selection state, and the events that move
 * between sheets (search, map, confirm, save address) or end the flow (a picked location, a saved
 * address, a dismissal).
 */
class LocationSearchActivityViewModel(val starterConfig: LocationSearchActivityStarterConfig) : ViewModel() {

    /** The config the flow was opened with (its source tells where the result goes). */
    val request: LocationSearchActivityStarterConfig
        get() = starterConfig

    /** Without a map config the flow has no map: the address is saved from the form alone. */
    val isMapless: Boolean = starterConfig.mapConfig == null

    /** The flow opens on location search unless it adds an address or confirms a given point. */
    val startWithLocationSearch: Boolean =
        !starterConfig.isAddressFlow && starterConfig.mapConfig?.zomatoLocation == null

    /** Whether the confirm sheet reports drags of the map under it (only with a map). */
    val enableDragEvents: Boolean = !isMapless

    /** The kind of flow, handed to the save-address form with its config. */
    val locationFlowType: String = if (isMapless) "mapless" else "map"

    /** Set once the confirm sheet moves on to adding an address. */
    var addressFlow: Boolean = starterConfig.isAddressFlow

    val keyboardVisibleLiveData = MutableLiveData<Boolean>()
    val selectedIndexLiveData = MutableLiveData<Int>()
    val progressLiveData = MutableLiveData<Boolean>()
    val changeLocationLiveData = MutableLiveData<ZomatoLocation?>()
    val mapLocationLiveData = MutableLiveData<ZomatoLocation?>()
    val addressSelectedLiveData = MutableLiveData<AddressSelectionData?>()

    val locationSelectedEvent = SingleLiveEvent<ZomatoLocation?>()
    val addressResultEvent = SingleLiveEvent<AddressResultModel?>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val navigateToMapEvent = SingleLiveEvent<LocationSearchActivityStarterConfig?>()
    val saveAddressEvent = SingleLiveEvent<LocationSearchActivityStarterConfig?>()
    val confirmLocationEvent = SingleLiveEvent<ConfirmLocationFragment.InitModel?>()
    val locationSearchEvent = SingleLiveEvent<LocationSearchActivityStarterConfig?>()
    val maplessToggleEvent = SingleLiveEvent<Boolean?>()

    class Factory(private val starterConfig: LocationSearchActivityStarterConfig) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LocationSearchActivityViewModel(starterConfig) as T
    }

    companion object {
        /** Whether the confirm sheet can be swiped (it is dragged along with the map). */
        @JvmStatic
        var isConfirmSheetSwipeable: Boolean = true
    }
}
