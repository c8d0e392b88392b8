/*
 * Holds the new-user location page's data and runs its two requests. loadPage fetches the page for
 * the current point and posts its parts to private LiveData, which the screen reads through
 * uiState. It also stores the bottom button and tracking info in state, and saveAddress reuses
 * them. Both requests send the same point params built from initConfig, so onLocationChanged only
 * moves the point and reloads. Failures are not thrown to the caller: a failed load shows a retry
 * overlay, and a failed save shows a toast.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.location.model.ZomatoLocationConverter
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.NewUserLocationService
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.BottomButtonState
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationState
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationUiState
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import kotlinx.coroutines.launch

/**
 * The new-user location page: loads the page for the point of [initConfig] (the map card, the
 * address header and rows, the save button), saves the address with the bottom button and hands
 * back the saved address. Changing the location opens location search; its pick reloads the page.
 */
class NewUserLocationViewModel(
    private var initConfig: NewUserLocationInitConfig?,
    private val service: NewUserLocationService
) : ViewModel() {

    private val mapData = MutableLiveData<GetPageDataResponse.Success.MapData>()
    private val addressData = MutableLiveData<GetPageDataResponse.Success.AddressData>()
    private val rvItems = MutableLiveData<List<UniversalRvData>>()
    private val scrollPosition = SingleLiveEvent<Int>()
    private val bottomButtonState = MutableLiveData<BottomButtonState>()
    private val overlayData = MutableLiveData<NitroOverlayData>()
    private val toastEvent = SingleLiveEvent<String>()
    private val deeplinkEvent = SingleLiveEvent<String>()
    private val startActivityEvent = SingleLiveEvent<NewUserLocationUiState.StartActivityEventData>()
    private val resultEvent = SingleLiveEvent<NewUserLocationActivityResult>()

    val uiState = NewUserLocationUiState(
        mapData, addressData, rvItems, scrollPosition, bottomButtonState, overlayData, toastEvent,
        deeplinkEvent, startActivityEvent, resultEvent
    )

    /**
     * Starts with only the source; each successful load replaces it with the new bottom button and
     * tracking info.
     */
    private var state = NewUserLocationState(source = initConfig?.source?.source)

    init {
        // The first load starts with the view model, before any view observes; the LiveData keep
        // their last values for observers that come later.
        loadPage()
    }

    fun currentState(): NewUserLocationState = state

    fun getPageState(): NewUserLocationState = state

    /** Loads the page; a failed load shows the error overlay, whose retry loads it again. */
    fun loadPage() {
        overlayData.value = DineUtils.getLoadingOverlayData()
        viewModelScope.launch {
            // A thrown exception and a "failed" status take the same path below.
            val response = try {
                service.getPageData(pointParams())
            } catch (e: Exception) {
                null
            }
            // Only the exact status "failed" counts as a failure; a null status goes on as a
            // success, and the message is not shown here.
            if (response == null || response.status == "failed") {
                // Retry calls loadPage again, which first puts the loading overlay back.
                overlayData.value = DineUtils.getRetryOverlayData { loadPage() }
                return@launch
            }
            state = NewUserLocationState(state.source, response.bottomButton, response.trackingInfo)
            // A missing part leaves the last posted value in place, so after a reload the earlier
            // load's map data stays.
            response.mapData?.let { mapData.value = it }
            response.addressData?.let { addressData.value = it }
            rvItems.value = SearchItemCurator.curateSnippets(response.results)
            bottomButtonState.value = BottomButtonState(response.bottomButton, false, state.source, state.trackingInfo)
            overlayData.value = DineUtils.getHiddenOverlayData()
        }
    }

    /**
     * Runs a tap of the page's buttons: "change_location" opens location search, "save_address"
     * saves the address and "deeplink" opens its url. Returns false for any other action, which
     * the screen resolves itself.
     */
    fun handleAction(action: ActionItemData): Boolean {
        when (action.actionType) {
            "change_location" -> {
                val changeConfig = initConfig?.changeLocationConfig
                // With no change config, every field of the starter config is null.
                startActivityEvent.value = NewUserLocationUiState.StartActivityEventData.OpenLocationSearch(
                    LocationSearchActivityStarterConfig(changeConfig?.resId, changeConfig?.source, changeConfig?.entityName)
                )
            }
            "save_address" -> saveAddress()
            "deeplink" -> deeplinkEvent.value = (action.actionData as? DeeplinkActionData)?.url
            else -> return false
        }
        return true
    }

    /** The location search picked a new point: the page is loaded for it. */
    fun onLocationChanged(latitude: Double, longitude: Double) {
        // copy keeps every other field. A null config stays null, so the reload asks for point
        // 0.0, 0.0 with res_id 0.
        initConfig = initConfig?.copy(latitude = latitude, longitude = longitude)
        loadPage()
    }

    private fun saveAddress() {
        // The button is taken before the request, so the loading and restored states show the same
        // button even if a reload replaces state in the meantime.
        val button = state.actionButton
        bottomButtonState.value = BottomButtonState(button, true, state.source, state.trackingInfo)
        viewModelScope.launch {
            val response = try {
                service.saveAddress(pointParams())
            } catch (e: Exception) {
                null
            }
            // Loading is switched off for every outcome before the response is checked.
            bottomButtonState.value = BottomButtonState(button, false, state.source, state.trackingInfo)
            val address = response?.userAddress
            if (response == null || response.status == "failed" || address == null) {
                // The server's message is shown if there is one; otherwise the generic retry text
                // is shown.
                toastEvent.value = response?.message ?: ResourceHelper.getString(R.string.error_try_again)
                return@launch
            }
            // The location is built from the saved address; a location type of 1 also sets the
            // user-defined coordinates.
            resultEvent.value = NewUserLocationActivityResult(address, ZomatoLocationConverter.fromUserAddress(address))
        }
    }

    /**
     * For an initConfig with latitude 12.5, longitude 77.25 and resId 0, this gives lat "12.5",
     * lon "77.25" and res_id "0"; source is "" when unknown.
     */
    private fun pointParams(): Map<String, String> = hashMapOf(
        "lat" to (initConfig?.latitude ?: 0.0).toString(),
        "lon" to (initConfig?.longitude ?: 0.0).toString(),
        "res_id" to (initConfig?.resId ?: 0).toString(),
        "source" to state.source.orEmpty()
    )

    class Factory(private val initConfig: NewUserLocationInitConfig?) : ViewModelProvider.NewInstanceFactory() {
        // The cast holds only when NewUserLocationViewModel itself is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NewUserLocationViewModel(
            initConfig,
            ZomatoCrystalUtils.createRetrofitService(NewUserLocationService::class.java)
        ) as T
    }
}
