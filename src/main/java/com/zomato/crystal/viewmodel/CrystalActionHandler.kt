package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.init.InitializationException
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.MapActionData

/**
 * Contract for map state, peek height, timeline states and routing of crystal actions.
 */
interface CrystalActionHandler {

    val mapDataAndPaddingLiveData: LiveData<Pair<MapData, ArrayList<Int>>>
    val deliveryBgLiveData: LiveData<Triple<Int?, CrystalStateData?, Int?>>
    val crystalMapLiveData: LiveData<MapData>
    val shouldShowMap: LiveData<Boolean>
    val openGoogleMapsEvent: LiveData<ConsumableEvent<MapActionData>>
    val resetMapLiveData: LiveData<ConsumableEvent<Boolean>>
    val tooltipLiveData: MutableLiveData<*>
    val timelineLiveData2: MutableLiveData<*>
    val offersPendingLiveData: MutableLiveData<*>
    val offersLiveData: MutableLiveData<*>
    val resId: String
    val tabId: String
    val orderStatus: String?
    val peekHeightLiveData2: MutableLiveData<*>


    val animateMapScale2xTo1x: LiveData<ConsumableEvent<Boolean>>
    val deliveryBgDataBottomPadding: Int

    /** The offset (in px) of the sheet over the map, which the offers over the map are placed against; null when unknown. */
    fun getBottomOffset(): LiveData<Float>? = null

    /** The height (px) of the page's toolbar, which the offers over the map are placed against; null when unknown. */
    fun getToolbarHeight(): LiveData<Int>? = null

    /** The offers were placed over the map. */
    fun onOffersShown() {}

    /** Opens the customer's location ([latitude], [longitude], as text; empty when unknown) on a map. */
    fun openCustomerLocation(latitude: String, longitude: String) {}

    fun resetMapAndRefresh()
    @Throws(InitializationException::class)
    fun onMapLoadedCallBackReceived(isLoaded: Boolean)
    fun updatePeekState(peekHeight: Int?, stateConfigData: CrystalStateData?, bottom: Int?)

    fun postCrystalAction(
        data: ActionItemData?,
        data1: UniversalRvData?,
        callback: ActionCallback?
    )
    fun trackCurrentLocationTapped(lat: String, lng: String)

    fun updateTimelineStates(actionData: UpdateExplorerTimelineStatesActionData)
    fun clearPendingReset()
    fun resetTimerState()

    /** Posts [actionItemData] as a crystal action with no callback (see [DefaultActionHandler]). */
    fun handleAction(actionItemData: ActionItemData?, universalRvData: UniversalRvData? = null) =
        DefaultActionHandler.handleAction(this, actionItemData, universalRvData)

    /** The top of the page finished its opening animation and set its map up. */
    fun onScreenReady() {}

    /**
     * Forwards any action to postCrystalAction with no callback; universalRvData defaults to null.
     */
    object DefaultActionHandler {
        fun handleAction(
            listener: CrystalActionHandler,
            actionItemData: ActionItemData?,
            universalRvData: UniversalRvData? = null
        ) {
            listener.postCrystalAction(actionItemData, universalRvData, null)
        }
    }
}
