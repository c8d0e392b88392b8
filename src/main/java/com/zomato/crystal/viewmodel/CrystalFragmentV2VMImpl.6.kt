package com.zomato.crystal.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CrystalDataWrapper
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.PollingData
import com.zomato.crystal.data.RefreshCrystalPageData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalConnectionMonitor
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.init.providers.TrackingPayloadHelper
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple

// View model that drives the crystal order-tracking screen.
class CrystalFragmentV2VMImpl(
    val crystalRepository: CrystalRepository,
    val crystalView: CrystalActivityHost?,
    val timeoutMs: Long,
    val intervalMs: Long,
    val fallbackAction: () -> Unit
) : n0(), CrystalFragmentVM {
    var pollingData: PollingData? = null
    var connectionMonitor: CrystalConnectionMonitor? = null
    var isManualRefresh: Boolean = false
    var baseFragmentContainerHeight: Int = 0
    var blockerItemsShown: Boolean = false
    var lastRefreshTime: Long = 0
    var refreshBlocked: Boolean = false
    override lateinit var tabId: String
    lateinit var mqttClient: ZMqttClient
    var interactionSource: String? = null
    var configHolder: CrystalConfigHolder? = null
    var extraParams2: Map<String, String>? = null
    var orderId: String? = null
    var bottomSheetSlideOffset: Double = 0.0
    val pageCache = LinkedHashMap<Any?, Any?>()
    var timestamp: Long? = null
    val deliveryBgLiveData = z<Triple<Int?, CrystalStateData?, Int?>>()
    val timelineV2LiveData = z<TimelineDataV2?>()
    val headerLiveData = z<HeaderData?>()
    val buttonDataLiveData = z<ButtonData?>()
    val alertLiveData2 = z<ConsumableEvent<AlertData?>?>()
    val dialogEventLiveData = z<ConsumableEvent<Boolean?>?>()
    val overlayLiveData = z<NitroOverlayData?>()
    val overlayLiveData2 = z<NitroOverlayData?>()
    val refreshLiveData = z<Boolean?>()
    val collapseLiveData = z<Boolean?>()
    val loadingLiveData = z<ConsumableEvent<Boolean?>?>()
    val blockerItemsLiveData = z<List<BlockerItemData>?>()
    val snackbarLiveData = z<ConsumableEvent<Boolean?>?>()
    val tooltipLiveData2 = z<ConsumableEvent<TooltipData?>?>()
    val clipboardLiveData = z<ConsumableEvent<CopyToClipboardData?>?>()
    val responseEvent = EventLiveData<CrystalResponseV2?>()
    val indexLiveData = z<Int?>()
    val stateLiveData = z<CrystalStateData?>()
    val doubleLiveData = z<Double>()
    val itemsLiveData = z<List<UniversalRvData?>?>()
    val timelineStateLiveData = z<Pair<TimelineStatesData, String?>?>()
    val offersLiveData2 = z<CrystalOffersData>()
    val countLiveData2 = z<Int?>()
    val clearOffersEvent = EventLiveData<Void?>()
    val boolLiveData2 = z<Boolean?>()
    val pendingSnippets = ArrayList<BlockerItemData>()
    val flagsLiveData2 = z<Pair<Boolean, Boolean>>()
    val dataMediatorLiveData = x<UniversalRvData?>()
    val crystalResponseLiveData = x<CrystalResponseV2?>()
    val scrollStateMediatorLiveData = x<Boolean?>()

    // Tracks a tap on a dish rating.
    override fun openDishRating(dishRatingSnippetData: DishRatingSnippetData) {
        // A missing dish id, rating or status is logged as 0, 0 and "" so that every key is always
        // present.
        val dishID = (dishRatingSnippetData.clickAction?.actionData as? CrystalDataWrapper)?.dishId ?: 0
        val orderStatus = crystalResponseLiveData.value?.orderDetails?.status?.name
        val map = hashMapOf(
            "Order_Status" to (orderStatus ?: ""),
            "TAB_ID" to tabId,
            "Restaurant_ID" to (crystalResponseLiveData.value?.orderDetails?.resId ?: ""),
            "Dish_ID" to dishID,
            "Food_Rating" to (dishRatingSnippetData.rating?.value ?: 0),
            "Page" to "Crystal"
        )
        OrderTrackingSDK.getHelper().logEvent("Crystal_Food_Rating_Tapped", map)
    }

    override val tooltipLiveData: z<ConsumableEvent<TooltipData?>?>
        get() = tooltipLiveData2

    override val apiResponseLiveData: z<Int?>
        get() = indexLiveData

    override fun onPipStateChanged(newState: CrystalActivityV2.PIPState?) {
        if (newState != null) {
            val trackingData: TrackingData?
            var pipState: String? = "tap"
            val pipPermission = LinkedHashMap<String, Any>()
            when(newState) {

                CrystalActivityV2.PIPState.CLOSED -> {
                    trackingData = crystalResponseLiveData.value?.pipData?.tracking?.openCrystal
                }

                CrystalActivityV2.PIPState.VISIBLE -> {
                    trackingData = crystalResponseLiveData.value?.pipData?.tracking?.impression
                    pipState = "impression"
                }

                CrystalActivityV2.PIPState.CANCELLED -> {
                    trackingData = crystalResponseLiveData.value?.pipData?.tracking?.closeTrackingData
                }

                CrystalActivityV2.PIPState.ALLOWED -> {
                    trackingData = crystalResponseLiveData.value?.pipData?.tracking?.pipPermission
                    pipState = "impression"
                    // var4 records whether the PiP permission was granted.
                    pipPermission["var4"] = true
                }

                CrystalActivityV2.PIPState.RESTRICTED -> {
                    trackingData = crystalResponseLiveData.value?.pipData?.tracking?.pipPermission
                    pipState = "impression"
                    pipPermission["var4"] = false
                }

                else -> {
                    trackingData = null
                    pipState = null
                }
            }
            val chatTrackingData = trackingData
            // Nothing is tracked unless there is a table name and an event name for this state.
            if (chatTrackingData != null && !chatTrackingData.tableName.isNullOrEmpty()) {
                val  eventName = chatTrackingData.eventNames?.getPayload(pipState)
                if (!eventName.isNullOrEmpty()) {
                    val map = HashMap<String, Any?>()
                    // The payloads go in this order: common payload first, then the event payload,
                    // then the permission extras.
                    TrackingPayloadHelper.addPayloadToMap(chatTrackingData.commonPayload, map)

                    TrackingPayloadHelper.addPayloadToMap(eventName, map)

                    TrackingPayloadHelper.putExtras(map, pipPermission)

                    JumboTracker.trackEvent(
                        chatTrackingData.tableName,
                        null,
                        map
                    )
                }
            }
        }
    }

    override fun hideBottomSheet() {
        // Observers receive pendingSnippets itself, not a copy.
        blockerItemsShown = true
        blockerItemsLiveData.value = pendingSnippets
    }

    override val headerLiveData2: HeaderData?
        get() = headerLiveData.value

    override fun updatePeekHeight(sheetBottomMargin: Int) {
        // The remaining space is the screen height minus the peek height and the sheet margin.
        countLiveData2.value = (ViewUtils2.getScreenHeight() - calculatePeekHeight() - sheetBottomMargin)
    }

    override fun resetTimerState() {
        itemsLiveData.value = null
        boolLiveData2.value = false
        (crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData?.let {
            ListUtils.getItemAt(0, it)
        } as? SnippetResponseData)
            ?.snippetData?.let { ((it as? SnippetItemListResponse<*>)?.itemList?.let { itemList -> ListUtils.getItemAt(0, itemList) } as? V2ImageTextSnippetType79Data)?.rightContainer?.timerData?.setCurrentTimerStateId(
            null)
        }
        // Offers are refetched after the local timer state has been reset.
        crystalRepository.refreshOffers()
    }

    override val flagsLiveData: z<Pair<Boolean, Boolean>>
        get() = flagsLiveData2

    override fun isMqttConnected(): Boolean {
        // mqttClient is lateinit, so this throws if the client was never assigned.
        return mqttClient.isConnected()
    }

    override fun setStateListener(connectionMonitor: CrystalConnectionMonitor) {
        this.connectionMonitor = connectionMonitor
    }

    override val buttonLiveData: z<ButtonData?>
        get() = buttonDataLiveData

    override val scrollStateLiveData: x<Boolean?>
        get() = scrollStateMediatorLiveData

    override fun getVisibilityLiveData3(): z<CrystalStateData?> {
        return stateLiveData
    }

    override fun refreshPage(
        isPolling: Boolean,
        data: RefreshCrystalPageData?
    ) {
        // A polling refresh is not a manual one; only polling clears pageCache, so a manual
        // refresh keeps cached entries.
        isManualRefresh = !isPolling
        if (isPolling) {
            pageCache.clear()
        }
        lastRefreshTime = System.currentTimeMillis()
        val activity = crystalView?.getActivityReference()?.get() as Activity?
        val orderingListener = kotlin.reflect.q.c
        // tabId is lateinit, so this throws UninitializedPropertyAccessException if it was never
        // assigned.
        crystalRepository.fetchCrystalData(
            tabId,
            orderingListener?.isEnabledFor(activity) == true,
            interactionSource,
            data,
            extraParams2,
            orderId
        )
        // orderId and extraParams2 are one-shot: they go out with this fetch only, and later
        // refreshes send null unless they are set again.
        orderId = null
        extraParams2 = null
    }

    override fun startPolling() {
        // This clears every pending callback on the shared handler, including a blocker posted by
        // expandBottomSheet, so only one poll is ever queued.
        getFallbackHandler().removeCallbacksAndMessages(null)
        val interval = pollingData?.pollingTime
        // pollingTime is in seconds; null or a value of zero or below schedules nothing and leaves
        // polling stopped. For example, 5 posts the runnable after 5000 ms.
        if (interval != null && interval > 0) {
            val pollingTime = interval;
            val pollRunnable = PollTrackingRunnable(this, pollingTime)
            getFallbackHandler().postDelayed(pollRunnable, TimeUnit.SECONDS.toMillis(pollingTime));
        }
    }

    override fun stopPolling() {
        // Clearing the whole handler also drops any pending blocker reveal, not just the poll.
        getFallbackHandler().removeCallbacksAndMessages(null)
        configHolder = null
    }

    override val stickyLiveData: z<Boolean?>
        get() = collapseLiveData

    override fun getLoaderLiveData2(): z<ConsumableEvent<CopyToClipboardData?>?> {
        return clipboardLiveData
    }

    override fun updatePeekState(
        tabCount: Int?,
        newState: CrystalStateData?,
        sheetBottomMargin: Int?
    ) {
        // When there is no aspect ratio, the offset and peek height are left as they were, but
        // deliveryBgLiveData is still published below.
        if (resolveAspectRatio(newState) != null) {
            // A null tabCount makes this 0 even when a margin is given.
            val updatedFragmentHeight = tabCount?.let { it + (sheetBottomMargin ?: 0) } ?: 0
            val baseHeight = (ViewUtils2.getScreenHeight() - updatedFragmentHeight).toFloat()
            val idealSheetHeight =
                ViewUtils2.getScreenWidth().toFloat() / (resolveAspectRatio(newState) ?: 1.0f)
            val idealHeightWithMargin = idealSheetHeight - (sheetBottomMargin ?: 0)
            // For example, with screen 2000x1080, tabCount 100, margin 20, ratio 1.5 and container
            // 1600: base 1880, ideal 720, with margin 700, offset 1 - 1180/1600 = 0.2625.
            bottomSheetSlideOffset =
                1 - ((baseHeight - idealHeightWithMargin).toDouble() / baseFragmentContainerHeight)
            // Continuing that example, the peek height is 1600 * 0.7375 = 1180, which equals
            // baseHeight minus idealHeightWithMargin.
            doubleLiveData.value = calculatePeekHeight().toDouble()
        }
        deliveryBgLiveData.value = (Triple(tabCount, newState, calculatePeekHeight()))
    }

    override fun getVoidEvent2(): EventLiveData<Void?> {
        return clearOffersEvent
    }

    override fun blockRefresh(value: Boolean) {
        refreshBlocked = value
    }

    override fun expandBottomSheet() {
        // The blocker delay is in seconds and defaults to 0. It is posted on the shared handler,
        // so startPolling and stopPolling cancel it.
        crystalRepository.crystalResponseLiveData.value?.data?.blockerData
            ?.let { blockerData ->
                val delay = blockerData.delay?.toLong() ?: 0L
                getFallbackHandler().postDelayed(
                    com.google.firebase.firestore.remote.u(blockerData, 17, this), TimeUnit.SECONDS.toMillis(
                        delay
                    )
                )
            }
    }

    override val crystalResponseEvent: EventLiveData<CrystalResponseV2?>
        get() = responseEvent

    override fun calculatePeekHeight(): Int {
        // toInt truncates toward zero, so a peek height of 1180.9 becomes 1180.
        return (baseFragmentContainerHeight * (1 - bottomSheetSlideOffset)).toInt()
    }

    override val peekHeightLiveData2: z<Int?>
        get() = countLiveData2

    override val timelineLiveData: z<TimelineDataV2?>
        get() = timelineV2LiveData

    override val dataLiveData: x<UniversalRvData?>
        get() = dataMediatorLiveData
}
