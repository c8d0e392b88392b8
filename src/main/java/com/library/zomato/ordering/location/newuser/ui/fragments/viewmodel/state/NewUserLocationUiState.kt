package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Everything the new-user location page shows or does, as its view model publishes it. */
class NewUserLocationUiState(
    /** The map card; the map is centred on its point. */
    val mapData: LiveData<GetPageDataResponse.Success.MapData>,
    /** The header above the address rows. */
    val addressData: LiveData<GetPageDataResponse.Success.AddressData>,
    val rvItems: LiveData<List<UniversalRvData>>,
    /** The row to scroll to (for example the first field with an error). */
    val scrollPosition: LiveData<Int>,
    val bottomButtonState: LiveData<BottomButtonState>,
    /** The loader/error overlay over the page. */
    val overlayData: LiveData<NitroOverlayData>,
    val toastEvent: LiveData<String>,
    val deeplinkEvent: LiveData<String>,
    val startActivityEvent: LiveData<StartActivityEventData>,
    /** The saved address; the page closes with it. */
    val resultEvent: LiveData<NewUserLocationActivityResult>
) {

    /** A screen the page opens for a result. */
    sealed class StartActivityEventData {
        /** Location search, to change the location the address is added at. */
        class OpenLocationSearch(val launchData: LocationSearchActivityStarterConfig?) : StartActivityEventData()
    }
}
