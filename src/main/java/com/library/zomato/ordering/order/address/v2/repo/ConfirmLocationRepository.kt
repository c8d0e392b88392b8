/*
 * Holds the confirm-location screen's state as LiveData that the view reads through the contract
 * getters, and updates it as the pin moves, a location is picked or the address form is filled.
 * moveCamera sets the point, and fetchLocation asks AddressLocationService for the location there.
 * setLatLngResponse then spreads the answer over the footer, messages, buttons and, through
 * setSelectedLocation, the selected location. The integer location state drives the screen: 1 at
 * the start, 2 once a location is selected, and 4 for the address form, where a tag is also
 * needed.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.AddressResultModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.LoadState
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The confirm-location screen's state: the pin and the location it resolves to (through
 * [AddressLocationService]), the footer and its buttons, the messages over the map, and the address
 * form's tags and fields once the location is confirmed (location state 4).
 */
class ConfirmLocationRepository(
    private val initModel: ConfirmLocationFragment.InitModel?,
    private val service: AddressLocationService = ZomatoCrystalUtils.createRetrofitService(AddressLocationService::class.java)
) : ConfirmLocationContract {

    /**
     * Work runs on the main dispatcher, so coroutines can set LiveData through value directly; the
     * SupervisorJob keeps one failing coroutine from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val footerData = MutableLiveData<FooterData>()
    private val markerState = MutableLiveData<UniversalRvData>()
    private val locationState = MutableLiveData<Int>()
    private val headerTitle = MutableLiveData<String>()
    /**
     * Carries no payload; refreshLocation sets it to null to signal the view.
     */
    private val locationRefreshEvent = EventLiveData<Void>()
    private val mapFooter = MutableLiveData<AddressLocationData>()
    private val bottomSheetState = MutableLiveData<Boolean>()
    /**
     * Starts false; showAddressDialog sets it to the editing flag together with bottomSheetState.
     */
    private val bottomSheetRefresh = MutableLiveData<Boolean>(false)
    private val mapData = MutableLiveData<MapData>()
    /**
     * Single backing store behind loadState, loadStateLiveData and getLoadState, so all three
     * expose the same LiveData.
     */
    private val loadStateLD = MutableLiveData<LoadState>()

    /** The load state of the location lookup; the page's deferred actions also set it. */
    @get:JvmName("getMutableLoadState")
    val loadState: MutableLiveData<LoadState>
        get() = loadStateLD

    /** Same as [loadState]. */
    val loadStateLiveData: MutableLiveData<LoadState>
        get() = loadStateLD
    private val tagDisplayState = MutableLiveData<String>()
    private val mapBounds = MutableLiveData<LatLngBounds>()
    /** The snapping config of the map, as the deferred location update sets it. */
    @get:JvmName("getSnappingConfigLiveData")
    val snappingConfig = MutableLiveData<ZomatoLocation.SnappingConfig>()
    private val tagButton = MutableLiveData<ButtonData>()
    private val isAddressAvailable = MutableLiveData<Boolean>(false)
    private val mapRefreshEvent = EventLiveData<Void>()
    private val pinState = MutableLiveData<ZLatLng>()
    private val poiList = MutableLiveData<List<POIData>>()
    /**
     * Starts from the init model's map flag, or true with no init model; onMapReady applies the
     * same rule again.
     */
    private val mapEnabled = MutableLiveData<Boolean>(initModel?.isMapEnabled ?: true)
    private val proceedEnabled = MutableLiveData<Boolean>(false)
    private val currentLatLng = MutableLiveData<ZLatLng>()
    private val markerLabel = MutableLiveData<String>()
    private val searchLabel = MutableLiveData<String>()
    private val addressPlaceholder = MutableLiveData<String>()
    private val message = MutableLiveData<MessageData>()
    private val info = MutableLiveData<MessageData>()
    private val searchPromptState = MutableLiveData<UpdateLocationPromptFragment.LocationPromptInitModel>()
    private val footerActionState = MutableLiveData<ButtonData>()
    private val footerButtonState = MutableLiveData<ButtonData>()
    private val searchEnabled = MutableLiveData<Boolean>(true)
    private val tagState = MutableLiveData<String>()
    private val deliveryState = MutableLiveData<LoadState>()

    /**
     * Holds at most one tag, because setTagSelected clears it before adding; refreshTags reads the
     * first value as the chosen tag.
     */
    private val selectedTags = LinkedHashMap<String, AddressTag>()
    /**
     * Field text by identifier, kept in the order each field was first written; getAddressText
     * joins the non-blank values in that order.
     */
    private val addressFields = LinkedHashMap<String, String>()
    /**
     * Counts fetchLocation calls; a result is applied only while its captured number still equals
     * this one. For example, if fetches 3 and 4 start and 3 answers last, 3 != 4, so its result is
     * dropped.
     */
    private var fetchGeneration = 0
    private var selectedLocation: ZomatoLocation? = null
    private var latLngResponse: LocationFromLatLngResponse? = null
    private var pinInfo: PinLocationInfo? = null
    private var searchQuery: String? = null
    /**
     * Set by onConfirmClicked and cleared by refreshLocation and reset; onBackPressed uses it to
     * go back to state 1.
     */
    private var locationConfirmed = false
    /**
     * Location from the last response that arrived while a snapping config was set;
     * prepareLocationUpdate clears it.
     */
    private var snappedLocation: ZomatoLocation? = null
    /**
     * Set by onConfirmClicked: 1 when the flow goes on to the address form, 3 otherwise.
     */
    private val addressActionType = MutableLiveData<Int>()

    /** The location being confirmed (an empty one before any is picked). */
    val location: ZomatoLocation
        get() = selectedLocation ?: ZomatoLocation()
    private var locationEnabled = true
    private var mapDragEnabled = initModel?.enableDragEvents ?: false
    private var hint: String? = null
    private var addressPair: Pair<String, String>? = null

    override val addressTags: List<UniversalRvData> = ArrayList()

    /**
     * Click action of the confirm button currently shown; null when footerButtonState is empty,
     * for example after clearFooter.
     */
    override val primaryAction: ActionItemData?
        get() = footerButtonState.value?.clickAction

    override val actionItem: ActionItemData?
        get() = footerActionState.value?.clickAction

    /**
     * Starts on the address form (state 4) when the init model asks for it, otherwise on the pin
     * screen (state 1); reset repeats the same choice.
     */
    init {
        locationState.value = if (initModel?.startWithAddressConfigScreen == true) 4 else 1
        // Title and hint come from the starter config only when present; otherwise these LiveData
        // stay unset until a response or setHint fills them.
        initModel?.starterConfig?.searchTitle?.let { headerTitle.value = it }
        initModel?.starterConfig?.searchHint?.let { searchLabel.value = it }
    }

    override fun getFooterData(): LiveData<FooterData> = footerData
    override fun getMarkerState(): LiveData<UniversalRvData> = markerState
    override fun getLocationState(): LiveData<Int> = locationState
    override fun getHeaderTitle(): LiveData<String> = headerTitle
    override fun getLocationRefreshEvent(): EventLiveData<Void> = locationRefreshEvent
    override fun getMapFooter(): LiveData<AddressLocationData> = mapFooter
    override fun getBottomSheetState(): LiveData<Boolean> = bottomSheetState
    override fun isBottomSheetRefresh(): LiveData<Boolean> = bottomSheetRefresh
    override fun getMapData(): LiveData<MapData> = mapData
    override fun getLoadState(): LiveData<LoadState> = loadState
    override fun getTagDisplayState(): LiveData<String> = tagDisplayState
    override fun getMapBounds(): LiveData<LatLngBounds> = mapBounds
    override fun getSnappingConfig(): LiveData<ZomatoLocation.SnappingConfig> = snappingConfig
    override fun getTagButton(): LiveData<ButtonData> = tagButton
    override fun getIsAddressAvailable(): LiveData<Boolean> = isAddressAvailable
    override fun getMapRefreshEvent(): EventLiveData<Void> = mapRefreshEvent
    override fun getPinState(): LiveData<ZLatLng> = pinState
    override fun getPOIsList(): LiveData<List<POIData>> = poiList
    override fun getMapEnabled(): LiveData<Boolean> = mapEnabled
    override fun getProceedEnabled(): LiveData<Boolean> = proceedEnabled
    override fun getCurrentLatLng(): LiveData<ZLatLng> = currentLatLng
    override fun getMarkerLabel(): LiveData<String> = markerLabel
    override fun getSearchLabel(): LiveData<String> = searchLabel
    override fun getAddressPlaceholder(): LiveData<String> = addressPlaceholder
    override fun getMessage(): LiveData<MessageData> = message
    override fun getInfo(): LiveData<MessageData> = info
    override fun getSearchPromptState(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> = searchPromptState
    override fun getFooterActionState(): LiveData<ButtonData> = footerActionState
    override fun getFooterButtonState(): LiveData<ButtonData> = footerButtonState
    override fun getSearchEnabled(): LiveData<Boolean> = searchEnabled
    override fun getTagState(): LiveData<String> = tagState
    override fun getDeliveryState(): LiveData<LoadState> = deliveryState

    override fun getAddressActionType(): LiveData<Int> = addressActionType

    /**
     * Returns the same config as openSavedLocation; both return null without a starter config.
     */
    override fun getEditAddressData(isEdit: Boolean): LocationSearchActivityStarterConfig? = openSavedLocation(isEdit)

    /**
     * Null until a location is selected; otherwise wraps that location as the screen's result.
     */
    override fun getAddressResult(): AddressResultModel? = selectedLocation?.let { AddressResultModel(zomatoLocation = it) }

    /**
     * Builds a search-page config from the starter config that never finishes the search activity.
     * Editing forces the address flow: isEdit=true with config.isAddressFlow=false still gives
     * isAddressFlow=true.
     */
    override fun openSavedLocation(isEdit: Boolean): LocationSearchActivityStarterConfig? {
        val config = initModel?.starterConfig ?: return null
        return LocationSearchActivityStarterConfig(
            repositoryType = config.searchType,
            shouldFinishActivity = false,
            locationSearchSource = config.source,
            serviceType = config.serviceType,
            isAddressFlow = isEdit || config.isAddressFlow,
            isNewUserFlow = config.isNewUserFlow
        )
    }

    override fun showLocationPrompt(prompt: ZomatoLocation.LocationPrompt) {
        // The posted model always has the type "location_prompt"; dismissPrompt removes it by
        // posting null.
        searchPromptState.value = UpdateLocationPromptFragment.LocationPromptInitModel(type = "location_prompt")
    }

    override fun dismissPrompt() {
        searchPromptState.value = null
    }

    /**
     * Closes the bottom sheet. Once a location is confirmed it also returns to state 1; before
     * that, the current state is written back unchanged.
     */
    override fun onBackPressed() {
        bottomSheetState.value = false
        locationState.value = if (locationConfirmed) 1 else locationState.value
    }

    /**
     * Moves both the pin and the current point to the location. It labels the marker and map
     * footer with its display title and subtitle, falling back to the entity name and subtitle,
     * enables proceeding and switches to state 2.
     */
    override fun setSelectedLocation(zomatoLocation: ZomatoLocation) {
        selectedLocation = zomatoLocation
        val latLng = zomatoLocation.latLng
        pinState.value = latLng
        currentLatLng.value = latLng
        markerLabel.value = zomatoLocation.displayTitle ?: zomatoLocation.entityName
        mapFooter.value = AddressLocationData(
            TextData(zomatoLocation.displayTitle ?: zomatoLocation.entityName),
            TextData(zomatoLocation.displaySubtitle ?: zomatoLocation.entitySubtitle),
            zomatoLocation
        )
        isAddressAvailable.value = true
        proceedEnabled.value = true
        locationState.value = 2
    }

    /**
     * Keeps the current header when no location is selected or the location has no display title.
     */
    override fun refreshLocationHeader() {
        headerTitle.value = selectedLocation?.displayTitle ?: headerTitle.value
    }

    override fun isLocationConfirmed(): Boolean = locationConfirmed

    /** Resolves the pin's point to a location; the answer fills the footer, messages and buttons. */
    override fun fetchLocation() {
        // Uses the pin first, then the current point. With neither, there is nothing to look up,
        // so no load state changes and no request is made.
        val latLng = pinState.value ?: currentLatLng.value ?: return
        val generation = ++fetchGeneration
        // Both load states move together: LOADING now, then the same LOADED or FAILED once the
        // request ends.
        loadState.value = LoadState.LOADING
        deliveryState.value = LoadState.LOADING
        scope.launch {
            try {
                // Sends the coordinates as decimal strings plus the starter source, which is an
                // empty string when there is no source.
                val response = service.getLocationFromLatLng(
                    hashMapOf(
                        "lat" to latLng.latitude.toString(),
                        "lon" to latLng.longitude.toString(),
                        "source" to (initModel?.starterConfig?.source?.toString() ?: "")
                    )
                )
                // A newer fetch started while this one was running; only the newest result may
                // change the screen.
                if (generation != fetchGeneration) return@launch
                setLatLngResponse(response)
                loadState.value = LoadState.LOADED
                deliveryState.value = LoadState.LOADED
            } catch (e: Exception) {
                // Stale failures are dropped too, so an old error cannot overwrite the LOADING
                // state of a newer request.
                if (generation != fetchGeneration) return@launch
                loadState.value = LoadState.FAILED
                deliveryState.value = LoadState.FAILED
            }
        }
    }

    /** Readies a new device-location update: a location snapped for the last one no longer holds. */
    fun prepareLocationUpdate() {
        // After this, findSnappedLocation returns null until setLatLngResponse handles a response
        // while a snapping config is set.
        snappedLocation = null
    }

    /** GPS snapping applies to the address flow's map only. */
    fun isSnappingEnabled(): Boolean = initModel?.isAddressFlow == true && initModel.isMapEnabled

    /** The location found with the current snapping config, or null before one was found. */
    fun findSnappedLocation(): ZomatoLocation? = snappedLocation

    /** Resolves the current point again (with any snapping config just set). */
    fun updateLocation() = fetchLocation()

    /**
     * Points both the pin and the current point at latLng and fires the map refresh. It makes no
     * lookup; fetchLocation has to resolve the new point.
     */
    override fun moveCamera(latLng: ZLatLng) {
        pinState.value = latLng
        currentLatLng.value = latLng
        mapRefreshEvent.value = null
    }

    /**
     * Only non-null parts of the answer overwrite what is shown, so a partial response keeps the
     * earlier messages, footer and button. setSelectedLocation runs before locationMapFooter, so a
     * footer from uiData replaces the one built from the location.
     */
    override fun setLatLngResponse(response: LocationFromLatLngResponse?) {
        latLngResponse = response
        // Taken only while a snapping config is set; a response with no location then clears the
        // snapped location.
        if (snappingConfig.value != null) snappedLocation = response?.location
        response?.location?.let { setSelectedLocation(it) }
        response?.pinMessageData?.let { message.value = it }
        response?.footerData?.let { footerData.value = it }
        val ui = response?.uiData?.locationData
        ui?.gpsMessageData?.let { info.value = it }
        ui?.confirmButton?.let { footerButtonState.value = it }
        ui?.locationMapFooter?.let { mapFooter.value = it }
        ui?.pinLocationInfoUI?.let { pinInfo = it }
        response?.title?.let { headerTitle.value = it }
    }

    /**
     * Tags are single-choice: selecting one replaces any other. Deselecting removes that tag, and
     * the texts clear only when no tag is left; deselecting a tag other than the chosen one keeps
     * the chosen one shown.
     */
    override fun setTagSelected(tag: AddressTag, isSelected: Boolean) {
        if (isSelected) {
            selectedTags.clear()
            selectedTags[tag.id] = tag
            tagState.value = tag.title
            tagDisplayState.value = tag.text
        } else {
            selectedTags.remove(tag.id)
            if (selectedTags.isEmpty()) {
                tagState.value = null
                tagDisplayState.value = null
            }
        }
        // Checked again after every tag change, because state 4 needs a tag.
        proceedEnabled.value = isAddressValid()
    }

    /**
     * Needs a selected location, and in state 4 also a chosen tag. For example, state 2 with a
     * location and no tag is valid, but state 4 without a tag is not.
     */
    override fun isAddressValid(): Boolean = selectedLocation != null && (locationState.value != 4 || selectedTags.isNotEmpty())

    /**
     * "current_location" shows the last response's GPS message in info and "map_drag" its pin
     * message; if that data is missing, nothing changes. Any other key posts the response's plain
     * message, even when it is null or no response has arrived.
     */
    override fun showMessage(key: String) {
        val response = latLngResponse?.uiData?.locationData
        when (key) {
            "current_location" -> response?.gpsMessageData?.let { info.value = it }
            "map_drag" -> latLngResponse?.pinMessageData?.let { message.value = it }
            else -> message.value = MessageData(TextData(latLngResponse?.message))
        }
    }

    override fun onConfirmClicked() {
        // Set first, so that onBackPressed can return to state 1 afterwards.
        locationConfirmed = true
        // The address flow goes on to the address form; otherwise the location is the result.
        addressActionType.value = if (initModel?.isAddressFlow == true) 1 else 3
        // With no location yet, a lookup starts; its answer selects one through setLatLngResponse.
        if (selectedLocation == null) fetchLocation()
    }

    override fun setSearchQuery(query: String) {
        searchQuery = query
    }

    override fun hideKeyboard() {
        bottomSheetState.value = false
    }

    override fun onMapReady() {
        mapEnabled.value = initModel?.isMapEnabled ?: true
    }

    override fun setPinInfo(pinInfo: PinLocationInfo?) {
        this.pinInfo = pinInfo
    }

    override fun handlePrimaryButton(buttonData: ButtonData?) {
        footerButtonState.value = buttonData
    }

    override fun showAddressDialog(identifier: String?, text: String, isEditing: Boolean) {
        // Stores the field text only when an identifier is given; the sheet and its refresh flag
        // both follow isEditing.
        if (identifier != null) addressFields[identifier] = text
        bottomSheetRefresh.value = isEditing
        bottomSheetState.value = isEditing
    }

    override fun clearFooter() {
        // After clearing, primaryAction and actionItem both return null, since they read these
        // LiveData.
        footerData.value = null
        footerActionState.value = null
        footerButtonState.value = null
    }

    override fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
        searchEnabled.value = enabled
    }

    override fun setHint(hint: String) {
        this.hint = hint
        addressPlaceholder.value = hint
    }

    override fun updateAddress(identifier: String, text: String) {
        addressFields[identifier] = text
        // Field text does not change isAddressValid, but proceeding is recomputed so it reflects
        // the current location and tag.
        proceedEnabled.value = isAddressValid()
    }

    /**
     * Returns to state 1 without clearing the selected location, tags or fields; reset clears
     * those.
     */
    override fun refreshLocation() {
        locationConfirmed = false
        locationState.value = 1
        locationRefreshEvent.value = null
    }

    override fun setAddressPair(pair: Pair<String, String>) {
        addressPair = pair
        // Shows the pair as one message, with first and second on separate lines.
        message.value = MessageData(TextData(pair.first + "\n" + pair.second))
    }

    override fun setMapFooter(locationMapFooter: AddressLocationData) {
        mapFooter.value = locationMapFooter
        // Also makes the footer's location the selected one, if it has one, without moving the
        // pin, labels or state as setSelectedLocation would.
        locationMapFooter.location?.let { selectedLocation = it }
    }

    override fun refreshTags() {
        // At most one tag is kept, so the first value is the chosen tag; with none, both texts
        // become null.
        tagState.value = selectedTags.values.firstOrNull()?.title
        tagDisplayState.value = selectedTags.values.firstOrNull()?.text
    }

    override fun setMapDragEnabled(enabled: Boolean) {
        mapDragEnabled = enabled
    }

    override fun getCurrentLocation(): ZomatoLocation? = selectedLocation

    /**
     * Joins the non-blank field texts with ", " in field order: {flat: "4B", area: " ", street:
     * "Main Rd"} gives "4B, Main Rd". With no such text it falls back to the display title, then
     * the entity name, then "".
     */
    override fun getAddressText(): String =
        addressFields.values.filter { it.isNotBlank() }.joinToString(", ").ifEmpty {
            selectedLocation?.displayTitle ?: selectedLocation?.entityName ?: ""
        }

    /** Same as [fetchLocation]. */
    fun fetchLocationDetails() = fetchLocation()

    /**
     * Clears the selection, response, confirmation, tags and fields and returns to the starting
     * state chosen as in init. The pin, footer, messages and snapped location stay as they are.
     */
    override fun reset() {
        selectedLocation = null
        latLngResponse = null
        locationConfirmed = false
        selectedTags.clear()
        addressFields.clear()
        locationState.value = if (initModel?.startWithAddressConfigScreen == true) 4 else 1
        proceedEnabled.value = false
        isAddressAvailable.value = false
    }
}
