/*
 * Declares the full contract of the crystal page's view model by joining the action, view and data
 * interfaces and adding members for page state, the bottom sheet, polling, the map and tracking.
 * It holds no logic. Implementations supply everything, and the star-projected MutableLiveData
 * fields can be read through it only as Any?, so writing them needs the implementation's own type.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.a
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.util.CrystalConnectionMonitor
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ExpandableSnippet
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsSnippetView

/**
 * handleRvAction and getBottomSheetPeekHeight have the same signatures in CrystalViewActions and
 * CrystalDataSource, so one implementation covers both.
 */
interface CrystalFragmentVM : CrystalActionHandler, CrystalViewActions, CrystalDataSource {

    var utils: CrystalConnectionMonitor?
    val title: MutableLiveData<*>
    val loaderLiveData2: MutableLiveData<*>
    /**
     * Redeclares tabId from CrystalActionHandler with the same type. getOrderId falls back to it
     * before the page loads.
     */
    override val tabId: String
    val items: MutableLiveData<*>
    val itemsLiveData2: MutableLiveData<*>
    val timelineLiveData: MutableLiveData<*>
    val tooltipLiveData2: MutableLiveData<*>
    /**
     * This is separate from flagLiveData below. CrystalMqttObserver sets it to the refresh's
     * shouldShowLoader value, or to true when no refresh data comes with the event.
     */
    val flagLiveData2: MutableLiveData<*>
    val tipLiveData2: MediatorLiveData<*>
    val voidEvent2: EventLiveData<*>
    val actionItemLiveData2: MutableLiveData<*>
    val stickyLiveData: MutableLiveData<*>
    /**
     * Void has no instances, so this event can only carry null and acts as a bare signal.
     */
    val voidEvent: EventLiveData<Void>
    var isCarouselVisible: Boolean
    val crystalResponseLiveData: LiveData<CrystalResponseV2?>
    val closeCrystalEventLiveData: LiveData<ConsumableEvent<Boolean>>
    val crystalActionLiveData: MutableLiveData<*>
    val orderStatusTimelineRvLiveData: LiveData<List<UniversalRvData>>
    val orderStatusContainerLiveData: LiveData<HeaderData?>
    val showShimmerLiveData: LiveData<Boolean>
    val showToolbarShimmerLiveData: LiveData<Boolean>
    val crystalStateLiveData: MediatorLiveData<*>
    /**
     * This property has the same name as the onMapLoadedCallBackReceived function in
     * CrystalActionHandler. Kotlin allows both, and call syntax picks which one is used.
     */
    val onMapLoadedCallBackReceived: Boolean
    val pollingEnabledLiveData: MutableLiveData<*>
    val shouldEnablePollingLD: LiveData<Boolean>

    /**
     * Restated here although CrystalDataSource and CrystalViewActions both declare it. Null is
     * part of the contract.
     */
    override fun getBottomSheetPeekHeight(): Int?
    /** The tracked order's id (its tab id), or the page's tab id before the page has loaded. */
    fun getOrderId(): String?
    /** The page's current header. */
    fun getHeaderData(): HeaderData?
    /** Whether the timeline list may scroll: it holds more than one entry. */
    fun isTimelineScrollEnabled(): Boolean
    /** Whether the page has loaded once. */
    fun isDataAvailable(): Boolean
    /** Fetches the order's status (the page) again, as polling does. */
    fun fetchOrderStatus()
    /** A manual refresh of the page. */
    fun onRefresh()
    /**
     * PollTrackingRunnable refreshes the page only while this returns false and the network is
     * available.
     */
    fun isMqttConnected(): Boolean
    fun isBottomSheetExpanded(): Boolean
    fun onBottomSheetToggleRequested()
    fun updateRvData()
    fun toggleBottomSheet()
    fun collapseBottomSheet()
    fun dismissCarouselSnippetIcon()
    fun getLocationLiveData(): MutableLiveData<*>
    fun handleBottomSheetDrag()
    fun handleIfAnchorHeightHasChanged(height: Int)
    fun onPipStateChanged(pipState: CrystalActivityV2.PIPState)
    fun refreshPurchaseWidget()
    fun updateBaseFragmentContainerheight(height: Int)
    fun updateBottomSheetState(newState: Int)
    fun updateGoogleMapPadding(left: Int?, top: Int?)
    fun updateToolbarHeight(height: Int)
    /** The header measured [offsetHeight] (its toolbar less [heightOffset]) around the header snippet [data]. */
    fun updateHeaderHeight(offsetHeight: Int, data: com.zomato.crystal.data.CrystalSnippetData?, heightOffset: Int?)
    /**
     * Returned as a star-projected MutableLiveData, so observers receive Any? values.
     */
    fun getBottomSheetEventLiveData(): MutableLiveData<*>
    fun trackIconClick(iconData: IconData, isBottomIcon: Boolean)
    fun handleActiveOrder(activeOrder: ActiveOrder)
    fun setPaused(isResume: Boolean)
    fun startPolling()
    fun stopPolling()
    fun updateTimelineState(phase: String?, time: Long, status: String?)
    fun getNonMapAndImageStateEvent(): LiveData<ConsumableEvent<Pair<Boolean, Boolean>>>
    fun handleOffersToggle(newStatus: Boolean?)
    fun getOfferLiveData(): MutableLiveData<*>
    fun mergeActionPostBody(
        actionItemData: ActionItemData?,
        postBody: String?,
        updateSubmitResponseCallback: InstructionsSnippetView.InteractionListener?
    )
    fun updateItemBooleanState(snippetData: ExpandableSnippet?, value: Boolean?)
    @Throws(InitializationException::class)
    fun canStartAppUpdate(updateAvailableInfo: a): Boolean
    fun handleFallback(fallbackTime: Long, showLoader: Boolean)
    fun stopFallbackTimer()
    fun saveTrackingParams(trackingParams: String?)
    fun blockRefresh(value: Boolean)
    fun clearCachedItems()


    val flagLiveData: MutableLiveData<*>

}
