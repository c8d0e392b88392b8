/*
 * Backs the address confirmation screen by exposing the repository's LiveData, some of it through
 * transforms, and by turning view callbacks into repository calls and one-shot events. Button taps
 * go through handleActionItem, which dispatches on the action type and otherwise falls back to
 * handleCtaByStatus, keyed on the integer location state. When a current location exists,
 * fetchLocationDetails starts a location update with this object as listener. onLocationReceived
 * or onLocationFailed then clear isLocationLoading, which feeds formValid together with the
 * repository's delivery state. An observer attached forever to addressStatus during construction
 * is removed in onCleared, which also resets the repository.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.StatusObserver
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationContract
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Acts as its own LocationUpdateListener, so the location callbacks further down land on the same
 * instance that started the update.
 */
class AddressViewModel(val repository: ConfirmLocationContract) : ViewModel(), AddressScreenActions, LocationUpdateListener {

    private val addressNotSavedPopupEvent = EventLiveData<Pair<String, String>>()
    private val addressFormEvent = EventLiveData<LocationSearchActivityStarterConfig>()

    /**
     * Public alias of the private event, so only this class posts the popup's title and subtitle.
     */
    override val addressNotSavedPopupEventFlow: EventLiveData<Pair<String, String>> = addressNotSavedPopupEvent
    override val zomatoLocationEvent = EventLiveData<ZomatoLocation>()
    override val addressResultEvent = EventLiveData<AddressResultModel>()
    override val footerData = repository.getFooterData()
    /**
     * Rebuilt on every read: the marker row when the marker state holds a value, then the
     * repository's address tags only when the location state is 4. For example, state 4 with a
     * marker yields one row plus one per tag, while state 2 with no marker yields an empty list.
     */
    override val items: List<UniversalRvData>
        get() {
            val list = ArrayList<UniversalRvData>()
            repository.getMarkerState().value?.let {
                list.add(it)
            }
            val locationState = repository.getLocationState().value
            if (locationState == 4) {
                list.addAll(repository.addressTags)
            }
            return list
        }

    /** The address text field among the form's rows, or null when none shows. */
    val addressField: AddressField?
        get() = items.filterIsInstance<AddressField>().firstOrNull()
    override val currentLocationEvent = EventLiveData<Void>()
    /**
     * This is the same object as addressFormEvent, so posts from refreshLocationSearch reach
     * locationSearchEvent observers, while openLocationSearch posts on editAddressEvent instead.
     */
    override val locationSearchEvent = addressFormEvent
    override val headerTitle = repository.getHeaderTitle()
    override val messageEvent = EventLiveData<String>()
    override val refreshEvent: EventLiveData<Void> = repository.getLocationRefreshEvent()
    override val mapFooter = repository.getMapFooter()

    /**
     * Runs in declaration order, after the properties above are set and before mapData below; the
     * returned value is not kept.
     */
    init {
        repository.getBottomSheetState()
    }

    override val mapData = repository.getMapData()
    /**
     * The casts here and below check only the LiveData or MediatorLiveData class, not the element
     * type, because generics are erased at runtime.
     */
    override val isEditable = ChatEventTracker.transformLiveData(repository.getLoadState(), androidx.camera.core.m0(9)) as LiveData<Boolean>
    override val tagDisplayText = ChatEventTracker.transformLiveData(repository.getTagDisplayState(), androidx.room.a(9)) as MediatorLiveData<String>
    /**
     * Built on isEditable, so it must stay below it; the mapper receives this view model while
     * construction is still running.
     */
    override val addressStatus = ChatEventTracker.transformLiveData(isEditable, ResultMapper(this, 4)) as LiveData<Int>
    override val mapBounds = repository.getMapBounds()
    override val snappingConfig = repository.getSnappingConfig()
    override val tertiaryButton = repository.getTagButton()
    override val isAddressAvailable = repository.getIsAddressAvailable()
    override val mapRefreshEvent: EventLiveData<Void> = repository.getMapRefreshEvent()
    override val loadState = repository.getLoadState()
    override val showShimmer = ChatEventTracker.transformLiveData(repository.getLoadState(), androidx.room.c(this, 6)) as MediatorLiveData<Boolean>
    override val pinLatLng = repository.getPinState()
    override val poiList = repository.getPOIsList()

    override val isMapEnabled = repository.getMapEnabled()
    override var glowTapTimestamp: Long = 0L

    override var glowAnimator: ObjectAnimator? = null

    /**
     * Registered forever on addressStatus in the init block below and removed in onCleared;
     * without that removal it would stay attached after the view model is cleared.
     */
    private val addressStatusObserver = StatusObserver(3)

    override val proceedEnabled = repository.getProceedEnabled()
    override val currentLatLng = repository.getCurrentLatLng()
    /**
     * A plain MediatorLiveData whose value comes from the two sources added in init, and from
     * handleLoadingState, which forces it to false.
     */
    override val formValid: MediatorLiveData<Boolean> = MediatorLiveData()
    /** The same flag as [formValid], as its sources' observers set it. */
    val isFormValid: MediatorLiveData<Boolean>
        get() = formValid
    /**
     * Set to true while fetchLocationDetails waits for a location; both listener callbacks set it
     * back to false.
     */
    private val isLocationLoading = MutableLiveData<Boolean>()
    override val addressHint = repository.getMarkerLabel()
    override val addressLabel = repository.getSearchLabel()
    /**
     * This is a getter, so every read builds a new transformed LiveData, and observers attached
     * through one read do not share it with later reads.
     */
    override val buttonText
        get() = ChatEventTracker.transformLiveData(repository.getLocationState(), androidx.room.b(12)) as LiveData<String>
    override val addressPlaceholder = repository.getAddressPlaceholder()
    override val primaryMessage = repository.getMessage()
    override val secondaryMessage = repository.getInfo()
    override val locationPromptInit = repository.getSearchPromptState()
    override val secondaryButton = repository.getFooterActionState()
    override val primaryButton = repository.getFooterButtonState()
    override val isSearchEnabled = repository.getSearchEnabled()
    override val titleText = ChatEventTracker.transformLiveData(repository.getTagState(), androidx.camera.core.g0(11)) as MediatorLiveData<String>
    var isPendingLocation: Boolean = false
        private set
    /**
     * Must stay below formValid, isLocationLoading, addressStatus and addressStatusObserver.
     * Kotlin runs property initializers and init blocks top to bottom, so moving this block up
     * would use those properties before they are set.
     */
    init {
        formValid.addSource(repository.getDeliveryState(), ResultObserver(this, 13))
        formValid.addSource(isLocationLoading, ObserverDispatcher(this, 2))
        addressStatus.observeForever(addressStatusObserver)
    }

    override val searchText = MutableLiveData<String>()

    class AddressViewModelFactory(private val addressRepo: ConfirmLocationContract) :
        ViewModelProvider.NewInstanceFactory() {

        // Always builds an AddressViewModel with the given repository, whatever class is
        // requested; the cast is unchecked, so asking for another ViewModel type fails only where
        // the result is used.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AddressViewModel(addressRepo) as T
        }
    }

    override val dismissEvent = EventLiveData<Unit>()

    // Falls back to the status based CTA handling when the action is not handled here
    fun handleActionItem(actionItemData: ActionItemData?) {
        // Every branch sets this, except an unmatched type and a show_bottom_prompt whose data is
        // not a LocationPrompt. Those cases, and a null action, reach handleCtaByStatus.
        var handled = false
        if (actionItemData != null) {
            when (actionItemData.actionType) {
                "change_app_location" -> {
                    handled = true
                    changeAppLocation()
                }
                "edit_address" -> {
                    editAddressEvent.value = repository.openSavedLocation(false)
                    handled = true
                }
                "goto_current_location" -> {
                    handled = true
                    // Posts null as a bare signal; the event carries no data.
                    currentLocationEvent.value = null
                }
                "show_bottom_prompt" -> {
                    val data = actionItemData.actionData as? ZomatoLocation.LocationPrompt
                    if (data != null) {
                        handled = true
                        repository.showLocationPrompt(data)
                    }
                }
                "confirm_location_proceed_nu_flow" -> {
                    // Marked handled even when proceed is disabled, so a tap then does nothing and
                    // also skips the status fallback.
                    handled = true
                    // Comparing with true treats a null proceed state as disabled.
                    if (repository.getProceedEnabled().value == true) {
                        fetchLocationDetails()
                    }
                }
                "save_address",
                "upload_address" -> {
                    // Save and upload are handled the same way, by the repository's back-press
                    // handling.
                    handled = true
                    repository.onBackPressed()
                }
            }
        }
        if (!handled) {
            handleCtaByStatus()
        }
    }

    override fun onLocationChosen(zomatoLocation: ZomatoLocation) {
        repository.setSelectedLocation(zomatoLocation)
    }

    override val editAddressEvent = EventLiveData<LocationSearchActivityStarterConfig>()

    override fun onLocationHeaderRefresh() {
        repository.refreshLocationHeader()
    }

    override fun checkAddressNotSaved(): Boolean {
        val locationState = repository.getLocationState().value
        return (locationState == 1 && repository.isLocationConfirmed())
            .also { show ->
                if (show) {
                    addressNotSavedPopupEvent.value = ResourceHelper.getString(R.string.ordersdk_address_not_saved_title) to
                                                        ResourceHelper.getString(R.string.ordersdk_address_not_saved_subtitle)
                }
            }
    }

    override fun onConfirmLocation() {
        // The tap is tracked only while AnimationHelper still treats it as active, and the count
        // and index reported come from AnimationHelper's shared counters.
        if (glowTapTimestamp != 0L && AnimationHelper.isGlowTapActive(glowTapTimestamp)) {
            glowTapTimestamp = 0L
            AnimationHelper.trackGlowTap(
                "GlowTap",
                "confirm_location",
                primaryButton.value?.text,
                AnimationHelper.glowTapCount.toString(),
                AnimationHelper.glowTapIndex.toString()
            )
        }
        
        // The animation stops whether or not a tap was tracked, and the repository fetch starts
        // before the primary action is dispatched; a null primary action falls through to
        // handleCtaByStatus.
        AnimationHelper.stopGlowAnimation(glowAnimator, "confirm_location")
        repository.fetchLocation()
        handleActionItem(repository.primaryAction)
    }

    override fun setLatLng(latLng: ZLatLng) {
        repository.moveCamera(latLng)
    }

    override fun onLocationResponse(response: LocationFromLatLngResponse?) {
        repository.setLatLngResponse(response)
    }
    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        repository.setTagSelected(tag, isSelected)
    }

    override fun hasValidAddress(): Boolean {
        return repository.isAddressValid()
    }

    override fun onRetry() {
        // The retry message is shown before the confirm step runs again.
        repository.showMessage("retry")
        repository.onConfirmClicked()
    }

    override fun onCurrentLocationTapped() {
        repository.showMessage("current_location")
    }

    override fun onLocationReceived(location: ZomatoLocation?) {
        // Publishes the location, null included, and ends the loading state that
        // fetchLocationDetails began.
        zomatoLocationEvent.value = location
        isLocationLoading.value = false
    }
    override fun trackEvent(event: String) {
        // Each call builds a fresh analytics event whose only set field is the given name.
        JumboTracker.trackEvent(LocationAnalytics.createEventBuilder().apply { eventName = event }.build())
    }

    override fun setPendingLocation(isPending: Boolean) {
        isPendingLocation = isPending
    }

    override fun handleCtaByStatus() {
        // A null state or any value outside 1 to 4 (0, for example) goes to fetchLocationDetails,
        // while state 3 only hides the keyboard.
        when (repository.getLocationState().value) {
            1, 2, 3, 4 -> {
                repository.hideKeyboard()
            }
            else -> {
                fetchLocationDetails()
            }
        }
    }

    override fun onLocationFailed() {
        // Loading is cleared before the error message is posted, so formValid's source sees the
        // end of the fetch even on failure.
        isLocationLoading.value = false
        showLocationError()
    }

    override fun onMapDragged() {
        // The repository is told the map is ready before the drag message is shown.
        repository.onMapReady()
        repository.showMessage("map_drag")
    }

    override fun setPinLocation(pinInfo: PinLocationInfo?) {
        repository.setPinInfo(pinInfo)
    }

    override fun handlePrimaryButton(buttonData: ButtonData?) {
        repository.handlePrimaryButton(buttonData)
    }

    override fun handleDisabledTagTap(tagText: String?) {
        repository.dismissPrompt()
    }

    override fun onTagClickedWhileDisabled() {
        repository.dismissPrompt()
    }

    override fun updateTagTextWhileAdding(identifier: String, text: String) {
        // Same call as updateTagText, but with the flag set to true, as onStartedAddingTag also
        // does; updateTagText and onEndAddingTag pass false.
        repository.showAddressDialog(identifier, text, true)
    }

    override fun openLocationSearch() {
        editAddressEvent.value = repository.openSavedLocation(false)
    }

    override fun updateTagText(identifier: String, text: String) {
        repository.showAddressDialog(identifier, text, false)
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {
        trackEvent("BottomsheetChangeButtonTapped")
        handleActionItem(buttonData.clickAction)
    }

    override fun resetAddressForm() {
        // Clears the footer and disables location before reopening the search, so the new search
        // config is built from the reset state.
        repository.clearFooter()
        repository.setLocationEnabled(false)
        refreshLocationSearch()
    }

    fun refreshLocationSearch() {
        // A null refresh state counts as not editing.
        val isEdit = repository.isBottomSheetRefresh().value ?: false
        addressFormEvent.value = repository.openSavedLocation(isEdit)
    }

    override fun onDefaultTagValueChanged(tag: AddressTag?, value: String) {
        repository.setHint(value)
    }

    override fun updateAddressField(identifier: String, text: String, oldText: String) {
        repository.updateAddress(identifier, text)
    }

    override fun onStartedAddingTag(tag: AddressTag?, value: String) {
        // Uses the fixed identifier AddressAlias rather than anything taken from the tag.
        repository.showAddressDialog("AddressAlias", value, true)
    }

    override fun onEndAddingTag(tag: AddressTag?, value: String) {
        repository.showAddressDialog("AddressAlias", value, false)
    }

    override fun changeAppLocation() {
        // Refreshes the repository's location, then posts a new search config on
        // locationSearchEvent.
        repository.refreshLocation()
        refreshLocationSearch()
    }

    override fun showNoLocationPopup(noLocationPopup: Pair<String, String>) {
        repository.setAddressPair(noLocationPopup)
    }

    override fun setMapFooter(locationMapFooter: AddressLocationData) {
        repository.setMapFooter(locationMapFooter)
    }

    override fun handleLocationDenied() {
        // Tags are refreshed before the stored action is dispatched; a null action falls through
        // to handleCtaByStatus.
        repository.refreshTags()
        handleActionItem(repository.actionItem)
    }

    fun showLocationError() {
        // Shows the try-again text when a network is available and the no-internet text otherwise.
        messageEvent.value = if (NetworkUtils.isNetworkAvailable()) {
            ResourceHelper.getString(R.string.error_try_again)
        } else ResourceHelper.getString(R.string.emptycases_no_internet)
    }

    /** Whether the address call is running (the form shows its loader meanwhile). */
    val addressLoadingLD = MutableLiveData<Boolean>()

    /** The address call started: the form shows its loader and cannot be sent meanwhile. */
    fun handleLoadingState() {
        addressLoadingLD.value = true
        formValid.value = false
    }

    override fun setProceedEnabled(enabled: Boolean) {
        repository.setMapDragEnabled(enabled)
    }

    fun fetchLocationDetails() {
        val zomatoLocation = repository.getCurrentLocation()

        // With no current location nothing starts, and isLocationLoading keeps its current value.
        if (zomatoLocation != null) {

            isLocationLoading.value = true

            val updateLocationCallBack = this

            // Passing this as the callback routes the result to onLocationReceived or
            // onLocationFailed, which end the loading state.
            LocationFacade.LocationHelpers.getInstance().updateLocationWithCallback(
                zomatoLocation,
                updateLocationCallBack,
                repository.getAddressText(),
                true
            )
        }
    }



    /**
     * Resets the repository and detaches the observer that was registered forever on
     * addressStatus.
     */
    override fun onCleared() {
        super.onCleared()
        repository.reset()
        addressStatus.removeObserver(addressStatusObserver)
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
