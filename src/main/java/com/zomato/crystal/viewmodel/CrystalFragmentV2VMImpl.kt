package com.zomato.crystal.viewmodel

import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.trackCrystalEvent
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.BusinessType
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.OpenOrderSummaryAction
import com.zomato.crystal.data.RiderTrackingData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.MapSmoothingConfig
import com.zomato.crystal.util.RVType
import com.zomato.mqtt.TabIdListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrystalFragmentV2VMImpl {

    // ===== Supporting classes =====

    class ExceptionLogger(handler: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(handler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Sends each received tab id to JumboTracker as an analytics event that carries only the tab
     * id.
     */
    class TabIdSender : TabIdListener {
        override fun sendTabId(tabId: String) {
            val builder = AnalyticsEventBuilder()
            builder.tabId = tabId
            JumboTracker.track(builder.build())
        }
    }

    /**
     * Applies one response resource to the view model's live data. Every step reads resource.data
     * as nullable, so a resource without data mostly clears or skips state.
     */
    class CrystalResponseLiveDataAction(
        private val viewmodel: CrystalFragmentV2VMImpl,
        resource: Resource<CrystalResponseV2>,
    ) : () -> Unit {
        private val resource: Resource<CrystalResponseV2> = resource

        override fun invoke() {
            // The page view is tracked only once per view model
            run {
                if (!viewmodel.hasReportedFailure) {
                    val tabId = viewmodel.tabId
                    val resId = viewmodel.crystalResponseLiveData.value?.orderDetails?.resId
                    val status = viewmodel.crystalResponseLiveData.value?.orderDetails?.status?.name

                    val isPickup =
                        BusinessType.TAKEAWAY == viewmodel.crystalResponseLiveData.value?.orderDetails?.businessType
                    val dataSource =
                        if (viewmodel.crystalResponseLiveData.value?.isOfflineData == true) "cached" else "fresh"

                    val eventName = if (isPickup) "PUCrystalPageViewed" else "O2CrystalPageViewed"
                    OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                        eventName = eventName,
                        tabId = tabId,
                        orderId = resId.toString(),
                        status = status.orEmpty(),
                        dataSource = dataSource
                    )

                    val clevertapProperties = HashMap<String, Any>()
                    clevertapProperties["Order_Status"] = status ?: ""
                    clevertapProperties["TAB_ID"] = tabId
                    clevertapProperties["Restaurant_ID"] = resId ?: ""
                    clevertapProperties["Page"] = "Crystal"
                    OrderTrackingSDK.getCommunicator().logEvent("Crystal_Page_Viewed", clevertapProperties)
                    // This flag is what stops the page-view event from being sent again on later
                    // responses.
                    viewmodel.hasReportedFailure = true
                }
            }

            run {
                val previousCrystalType: String? = viewmodel.currentTabId
                // This also fires on the first response and while both the old and new types are
                // null. "v17" gets base spacing and any other type gets femto.
                if ((previousCrystalType == null) ||
                    previousCrystalType != resource.data?.stateConfigData?.crystalType
                ) {
                    viewmodel.currentTabId = resource.data?.stateConfigData?.crystalType
                    viewmodel.countLiveData.value =
                        if ((viewmodel.currentTabId == "v17")) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                }
            }

            // A null crystal type compares unequal to "v17", so navigation is posted only when the
            // response names that type. It is posted on every such response, not only when the
            // type changes.
            if (resource.data?.stateConfigData?.crystalType.equals("v17")) {
                viewmodel.navigateLiveData.postValue(Unit)
            }

            // The anchor height comes from map data first, then from the delivery background, and
            // falls back to 0.5 when neither sets one.
            val configuredAnchorHeight = resource.data?.mapData?.anchorHeight
                ?: resource.data?.deliveryBgData?.anchorHeight
            var anchorHeight: Double? = configuredAnchorHeight
            if (anchorHeight == null) {
                anchorHeight = 0.5
            }
            val previousSlideOffsetValue = viewmodel.bottomSheetSlideOffset
            // This is true only when the anchor differs from the one stored by the last response.
            // With a stored 0.5 and a response with no anchor, the default 0.5 gives false.
            val bottomSheetOffsetNew = (anchorHeight != previousSlideOffsetValue)
            viewmodel.bottomSheetSlideOffset = anchorHeight
            // If the response has no tab id, the previous one is kept.
            viewmodel.tabId = resource.data?.orderDetails?.tabId ?: viewmodel.tabId

            // Update Header
            resource.data?.headerData?.let {
                viewmodel.updateHeader(it)
            }

            // The list is cleared before refilling so blocker items never pile up across
            // responses. It must be filled before the item mapping below, which prepends it to the
            // bottom-sheet rows.
            viewmodel.pendingSnippets.clear()
            resource.data?.blockerItems?.let { viewmodel.pendingSnippets.addAll(it) }

            if (viewmodel.blockerItemsEnabled)
                viewmodel.blockerItemsLiveData.value = viewmodel.pendingSnippets

            run {
                // When calls are disabled, this event is sent only if the anchor moved. The first
                // value is true only when there is neither map nor background data.
                if (!viewmodel.apiCallDisabled || bottomSheetOffsetNew) {
                    if ((resource.data?.mapData == null) && (resource.data?.deliveryBgData == null)) {
                        viewmodel.dualBooleanEventLiveData.value = ConsumableEvent(Pair(true, true))
                    } else {
                        viewmodel.dualBooleanEventLiveData.value =
                            ConsumableEvent(Pair(false,
                                (CrystalFragmentV2VMImpl.Companion.resolveAspectRatio(resource.data?.deliveryBgData)) == null))
                    }
                }
            }

            val mapData = resource.data?.mapData
            if (mapData != null) {
                viewmodel.isRefreshingLiveData.value = true
                viewmodel.mapDataLiveData.value = mapData
                MapSmoothingConfig.shouldSmoothenMap = mapData.shouldSmoothenMap ?: false
                if (!viewmodel.apiCallDisabled) viewmodel.snackbarLiveData.value = ConsumableEvent(true)

                val tabId = viewmodel.tabId
                // Missing rider coordinates become 0.0, so the payload carries "0.0" rather than
                // "null".
                val lat: Double? = mapData.riderDetails?.latitude ?: 0.0
                val lng: Double? = mapData.riderDetails?.longitude ?: 0.0
                // The order status is the first path's data, or empty when there are no paths.
                val orderStatus = mapData.paths?.firstOrNull()?.pathData ?: ""
                val shouldSmoothenMap: Boolean? = mapData.shouldSmoothenMap ?: false
                val payloadData = RiderTrackingData(
                    startLoc = "",
                    finalLat = lat.toString(),
                    finalLng = lng.toString(),
                    orderStatus = orderStatus,
                    lastFetchedCoordinateConfig = "",
                    shouldSmoothenMap = shouldSmoothenMap
                )
                val payload = OrderTrackingSDK.getGson().toJson(payloadData)
                // The order id is a fixed label, and the status field carries the JSON rider
                // payload.
                OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                    eventName = "riderTracking",
                    tabId = tabId,
                    orderId = "ZOMATO_ANDROID_ORDER_DETAILS",
                    status = payload
                )
                viewmodel.gradientLiveData.value = mapData.bottomGradientData

                val pingId = mapData.riderDetails?.trackingData?.pingId
                // A ping is reported only when the rider data carries a ping id.
                if (pingId != null) {
                    val lat = mapData.riderDetails?.latitude ?: 0.0
                    val lng = mapData.riderDetails?.longitude ?: 0.0
                    (OrderTrackingSDK.getCommunicator().pingTracker).trackPing(pingId, "received", lat, lng, null)
                }

            } else {
                viewmodel.isRefreshingLiveData.value = false
                viewmodel.gradientLiveData.value = null
            }

            run {
                val items: List<SnippetResponseData>? = resource.data?.items
                if (items != null) {
                    val datas: List<UniversalRvData> = viewmodel.dataMapper.mapItems(
                        responses = items,
                        enabledFlags = viewmodel.enabledFlags,
                        configHolder = viewmodel.configHolder,
                        pageCache = viewmodel.pageCache,
                        carouselCurrentItemFlag = viewmodel.carouselCurrentItemFlag,
                        crystalEnabled = viewmodel.crystalEnabled,
                        mapperConfig = viewmodel.mapperConfig,
                        rvType = RVType.CRYSTAL_BOTTOMSHEET_RV,
                        showCarouselSnippet = viewmodel.shouldShowCarouselSnippet(),
                        secondPageCache = viewmodel.extraParams,
                        prependData = viewmodel.pendingSnippets,
                        tabId = viewmodel.tabId,
                        eventParams = viewmodel.eventParams
                    )
                    // The first value tells observers whether API calls are disabled.
                    viewmodel.rvDataLiveData.value = Pair(viewmodel.apiCallDisabled, datas)
                }
            }

            viewmodel.bottomSheetLiveData.value = resource.data?.timelineData?.topTracker

            if (resource.data?.timelineData?.blurTimelineImage != null) {
                viewmodel.imageLiveData.value = resource.data?.timelineData?.blurTimelineImage!!
            }

            viewmodel.headerItemLiveData.value = resource.data?.timelineData?.footerData

            viewmodel.updateExplorerTimerState()

            if (resource.data?.timelineData?.orderStatusTimelineData != null) {
                viewmodel.rvItemsLiveData.value = CrystalDataMapper.mapTimeline(
                    viewmodel.dataMapper,
                    resource.data?.timelineData?.orderStatusTimelineData!!,
                    viewmodel.enabledFlags,
                    viewmodel.configHolder,
                    viewmodel.pageCache,
                    viewmodel.carouselCurrentItemFlag,
                    crystalEnabled = viewmodel.crystalEnabled,
                    mapperConfig = viewmodel.mapperConfig,
                    showCarouselSnippet = viewmodel.shouldShowCarouselSnippet(),
                    rvType = RVType.CRYSTAL_TIMELINE_RV,
                    tabId = viewmodel.tabId
                )
            } else {
                // With no timeline data, an empty list replaces any earlier timeline rows.
                viewmodel.rvItemsLiveData.value = emptyList()
            }

            val stateBgData = resource.data?.deliveryBgData
            // Map data takes precedence, so the background state is cleared whenever a map is
            // shown.
            if (resource.data?.mapData != null) {
                viewmodel.stateLiveData.value = null
            } else {
                viewmodel.stateLiveData.value = stateBgData
            }

            // In the order-summary branch, the overlays, loading and error flags and the MQTT
            // subscription are left untouched. Order details here are read from the repository's
            // live data, not from this resource.
            if (resource.data?.orderDetails?.showOrderSummary == true) {
                val reference = viewmodel.crystalView?.getActivityReference()
                val data = OpenOrderSummaryAction(viewmodel.crystalRepository.crystalResponseLiveData.value?.data?.orderDetails)
                ActionDispatcher.handleAction(reference, ActionItemData(actionData = data))
            } else {
                viewmodel.bottomSheetEventLiveData.value = ConsumableEvent(true)
                val overlayData = NitroOverlayData()
                overlayData.setOverlayType(0)
                viewmodel.overlayLiveData.value = overlayData
                val overlayData2 = NitroOverlayData()
                overlayData2.setOverlayType(0)
                viewmodel.overlayLiveData2.value = overlayData2
                viewmodel.isLoading.value = false
                viewmodel.hasError.value = false
                // The MQTT subscription runs after the loading and error flags are cleared.
                viewmodel.subscribeOrderMqtt(resource.data)
            }
        }
    }
}
