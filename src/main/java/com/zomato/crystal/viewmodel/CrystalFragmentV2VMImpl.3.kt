package com.zomato.crystal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as x

import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.OrderTrackingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

import kotlin.Pair

class CrystalFragmentV2VMImpl : ViewModel(), CrystalFragmentVM {
    var crystalEnabled = false
    var sourceTag: String? = null
    var carouselCurrentItemFlag: Boolean? = null
    var widgetShownTracked = false
    lateinit var tabId: String
    val crystalRepository: CrystalRepository
    val dataMapper: CrystalDataMapper
    lateinit var mqttClient: ZMqttClient
    var configHolder: CrystalConfigHolder? = null
    val crystalView: CrystalActivityHost?
    val expandedItemIds: HashSet<String>
    val enabledFlags: HashSet<String>
    val timeoutMs: Long
    val fallbackAction: () -> Unit
    val pageCache: LinkedHashMap<String?, Any?>
    val visibilityThreshold: Float
    lateinit var extraParams: LinkedHashMap<String?, Any?>
    var cachedItems = ArrayList<UniversalRvData>()
    val eventParams: LinkedHashMap<String?, Any?>
    val actionLiveData2 = MutableLiveData<Boolean>()
    val titleSubtitleLiveData: MutableLiveData<Pair<TextData, TextData>>
    val headerLiveData: MutableLiveData<HeaderData>
    val buttonLiveData: MutableLiveData<ButtonData>
    val dialogEventLiveData: MutableLiveData<ConsumableEvent<Boolean>>
    val notifyItemChangeLiveData = MutableLiveData<ConsumableEvent<UniversalRvData>>()
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val ofseActionLiveData = MutableLiveData<ConsumableEvent<OFSEAction>>()
    val pairEventLiveData: MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>
    val cancelDialogEventLiveData: MutableLiveData<ConsumableEvent<Boolean>>
    val booleanSignal = EventLiveData<Boolean>()
    val rvDataEvent = EventLiveData<List<UniversalRvData>>()
    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val timelineStateLiveData = MutableLiveData<Pair<TimelineStatesData, String>>()
    val alertStateLiveData = MutableLiveData<Pair<Boolean, String>>()
    val offersLiveData2 = MutableLiveData<CrystalOffersData>()
    val pendingSnippets: ArrayList<Any?> = ArrayList()
    val viewModelHelper: CrystalViewModelHelper
    var mqttCallback: OrderMqttListener? = null
    var listener: MqttConnectionListener? = null
    val crystalResponseLiveData: x<CrystalResponseV2>
    val crystalItemsLiveData: x<CrystalResponseV2>

    override fun setPaused(paused: Boolean) {
        // actionLiveData2 always emits true, whatever the value of paused.
        crystalEnabled = paused
        actionLiveData2.value = true
    }

    override fun clearCachedItems() {
        cachedItems.clear()
    }

    val goldPlanTimerKey: String
        get() = "GoldPlanTimerStartTimestamp-$tabId"

    override fun updateRvItemSlideOffset(item: UniversalRvData, slideOffset: Float) {
        if (item is GoldSnippetDataType1) {
            // widgetShownTracked is shared by both snippet types, so only the first Gold or
            // ViewPager snippet to reach the threshold is tracked, once per view model. The
            // threshold is inclusive.
            if (!widgetShownTracked && slideOffset >= visibilityThreshold) {
                val data = item as GoldSnippetDataType1?
                crystalRepository.trackAction(
                    tabId,
                    if (data?.actionType.isNullOrBlank()) "mark_widget_shown" else ListUtils.nullToEmpty(
                        data?.actionType
                    )
                )
                widgetShownTracked = true
                // The start timestamp is written only if the key is absent, so later crossings
                // keep the first start time. With tabId "abc" the key is
                // "GoldPlanTimerStartTimestamp-abc".
                if (!SharedPrefsHelper.keys.contains(goldPlanTimerKey)) {
                    SharedPrefsHelper.putLong(goldPlanTimerKey, System.currentTimeMillis())
                }
                notifyItemChangeLiveData.value = ConsumableEvent(item)
                if (data?.fallbackState != null) {
                    data.currentState?.header?.timer
                }
                val orderDetails =
                    (crystalResponseLiveData.value as CrystalResponseV2?)?.orderDetails
                val resID =
                    (crystalResponseLiveData.value as CrystalResponseV2?)?.orderDetails?.resId
                val sdk = OrderTrackingSDK.getInstance()
                // When resId is missing, the orderId string falls back to "0".
                val orderId = (resID ?: 0).toString()
                // A missing status is sent as an empty string.
                val status = orderDetails?.status?.name ?: ""
                // "1" when the current state has a header timer, otherwise "0".
                val goldPlanActive =
                    if (data?.currentState?.header?.timer != null) "1" else "0"
                val timerStateData = data?.currentState?.header?.timer
                // A present timer is reported as running; no expiry is derived here
                val isTimerExpired: Boolean? = if (timerStateData != null) false else null
                val stateName = when (isTimerExpired) {
                    true -> "expired"
                    false -> "running"
                    null -> ""
                }
                val state = data?.currentState?.state
                if ("impression" == "click") {
                    val analyticTapStr = if ("success" == state) {
                        "O2CrystalGoldResExplore"
                    } else {
                        "O2CrystalGoldBuyTapped"
                    }
                    OrderTrackingUtils.trackGoldSnippetEvent(
                        sdk, analyticTapStr, tabId, orderId, status, goldPlanActive, stateName, ListUtils.nullToEmpty(
                            data?.currentState?.header?.title?.getText()
                        )
                    )
                } else if ("impression" == "impression" && !expandedItemIds.contains("O2CrystalGoldSnippetViewed")) {
                    OrderTrackingUtils.trackGoldSnippetEvent(
                        sdk, "O2CrystalGoldSnippetViewed", tabId, orderId, status, goldPlanActive, stateName
                    )
                    expandedItemIds.add("O2CrystalGoldSnippetViewed")
                }
            }
        } else if (item is ViewPagerSnippetType6Data) {
            if (!widgetShownTracked && slideOffset >= visibilityThreshold) {
                val data = item as ViewPagerSnippetType6Data?
                crystalRepository.trackAction(
                    tabId,
                    if (data?.actionType.isNullOrBlank()) "mark_widget_shown" else ListUtils.nullToEmpty(
                        data?.actionType
                    )
                )
                widgetShownTracked = true
                // If there is no init provider or analytics tracker, no impression is sent.
                AppUtils.atomicLibInitProvider?.getAnalyticsTracker()
                    ?.trackImpression(item as TrackingData2)
            }
        }
    }

    override val alertLiveData: MutableLiveData<Pair<Boolean, String>>
        get() = alertStateLiveData

    override val timelineLiveData: MutableLiveData<Pair<TimelineStatesData, String>>
        get() = timelineStateLiveData

    fun isMqttGoldStartConnected() {
        // The signal is true only when gold is enabled and MQTT is not connected.
        booleanSignal.value = OrderSDK.getInstance().orderSdkInterface.isGoldEnabled() && !isMqttConnected()
    }

    override fun updateData(isInitialData: Boolean) {
        // PiP state is refreshed on every call. The header is only refreshed on non-initial
        // updates and when headerData is present.
        updatePipState(crystalResponseLiveData.value)
        if (!isInitialData) {
            crystalResponseLiveData.value?.headerData?.let { updateHeader(headerData = it) }

        }
    }

    override fun getOFSEActionLiveData(): MutableLiveData<ConsumableEvent<OFSEAction>> {
        return ofseActionLiveData
    }

    // Replaces each cached snippet that shares an identifier with an incoming one, then refreshes the list
    fun updateSnippets(snippets: List<SnippetResponseData>?) {
        var shouldupdate = false
        // When the activity is ready, the items live data is patched and mapped straight into
        // rvDataEvent. Otherwise the response live data is patched and updateRvData rebuilds the
        // list.
        if (crystalView != null && crystalView.isActivityReady()) {
            val items = crystalItemsLiveData.value?.items
            snippets?.forEach { snippetResponseData ->
                run {
                    if (items != null) {
                        // items is changed in place. Only the first matching index is replaced for
                        // each incoming snippet, and a null identifier never matches. Two incoming
                        // snippets with the same identifier hit the same slot, so the later one
                        // wins.
                        for ((index, resItem) in items.withIndex()) {
                            if (resItem.snippetConfig?.identifier != null && resItem.snippetConfig?.identifier == snippetResponseData.snippetConfig?.identifier) {
                                shouldupdate = true
                                items[index] = snippetResponseData
                                break
                            }
                        }
                    }
                }
            }
            // The list is only re-emitted if at least one snippet was replaced. A null or empty
            // snippets list changes nothing.
            if (shouldupdate) {
                crystalItemsLiveData.value?.items = items
                crystalItemsLiveData.value?.items?.let {
                    rvDataEvent.value = dataMapper.mapToRvData(
                        it,
                        enabledFlags,
                        configHolder,
                        pageCache,
                        carouselCurrentItemFlag,
                        sourceTag,
                        crystalEnabled,
                        RVType.CRYSTAL_SUPPORT_PAGE_RV,
                        this@CrystalFragmentV2VMImpl.shouldShowCarouselSnippet(),
                        extraParams,
                        pendingSnippets,
                        tabId,
                        eventParams
                    )
                }
            }
        } else {
            val items = crystalResponseLiveData.value?.items
            snippets?.forEach { snippetResponseData ->
                run {
                    if (items != null) {
                        for ((index, resItem) in items.withIndex()) {
                            if (resItem.snippetConfig?.identifier != null && resItem.snippetConfig?.identifier == snippetResponseData.snippetConfig?.identifier) {
                                shouldupdate = true
                                items[index] = snippetResponseData
                                break
                            }
                        }
                    }
                }
            }
            if (shouldupdate) {
                crystalResponseLiveData.value?.items = items
                updateRvData()
            }
        }
    }

    override fun getItemsLiveData2(): MutableLiveData<List<UniversalRvData>> {

        return itemsLiveData
    }

    companion object {
        // Subscribes to the order's MQTT channels, or unsubscribes when there is no channel or callback
        @JvmStatic
        fun subscribeOrderMqtt(impl: CrystalFragmentV2VMImpl, response: CrystalResponseV2?) {
            val subscribe = response?.orderDetails?.mqttData?.subscriberChannel
            if (subscribe != null) {
                // subscribed is null only when the channel names or mqttCallback are missing. An
                // invalid client still yields Unit from the inner let, so the method returns
                // without unsubscribing.
                val subscribed = subscribe.name?.let { channelList ->
                    impl.mqttCallback?.let { callback ->
                        if (subscribe.isClientValid()) {
                            val finalList = channelList.map {
                                // There is one subscription per channel name, and all of them
                                // share the same qos and time.
                                MqttSubscription(it, subscribe.qos, subscribe.time)
                            }
                            impl.mqttClient.subscribe(
                                finalList,
                                callback,
                                MqttConnectionOptions(
                                    checkNotNull(subscribe.client?.username),
                                    checkNotNull(subscribe.client?.password),
                                    checkNotNull(subscribe.client?.keepAliveInterval).toInt()
                                ),
                                response.stateConfigData?.mqttConfig?.bgToFgThreshold?.let {
                                    (it * 1000).toLong()
                                },
                                impl.listener
                            )
                        }
                    }
                }
                if (subscribed != null) return
            }
            impl.mqttCallback?.let { impl.mqttClient.unsubscribe(it) }
        }

        @JvmStatic
        fun resolveAspectRatio(stateData: CrystalStateData?): Float? {
            // The primary image's ratio wins. The fallback image's ratio is used only when the
            // primary or its ratio is null, and the result is null if both are missing.
            stateData?.primaryImage()?.aspectRatio?.let { return it }
            return stateData?.fallbackImage()?.aspectRatio
        }
    }

}
