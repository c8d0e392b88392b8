package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.a
import com.google.android.play.core.appupdate.c
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.data.ApiConfig
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.crystal.data.CrystalEvent
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.OrderStatus
import com.zomato.crystal.data.PIPData
import com.zomato.crystal.data.PollingData
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.RVType
import com.zomato.crystal.util.mqtt.MqttEventListener
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

/**
 * This ViewModel backs the crystal screen. Interface getters often hand out a backing field with a
 * different name, so check which field a getter returns before changing either one.
 */
class CrystalFragmentV2VMImpl : ViewModel(), CrystalFragmentVM {

    var dataMapper: CrystalDataMapper? = null
    var crystalRepository: CrystalRepository? = null
    private var mqttClient: ZMqttClient? = null

    var pollingData: PollingData? = null
    private var bottomSheetHeight: Int = 0
    var configHolder: CrystalConfigHolder? = null
    var crystalEnabled = false
    var sourceTag = ""
    var carouselCurrentItemFlag: Boolean? = null
    var baseFragmentContainerHeight: Int = 0

    private var leftText = TextData()
    private var rightText = TextData()

    var mapLoadedCallback: (() -> Unit)? = null

    var isMapLoaded = false
    var bottomSheetSlideOffset = 0.0

    private var isBottomSheetExpanded = false
    /**
     * This must be set before handleActiveOrder, showOffersIfRequired, onMapLoadedCallBackReceived
     * or updateRvData runs, or they throw UninitializedPropertyAccessException.
     */
    private lateinit var tabId: String // Variable to store the tabId
    private lateinit var expandedItemIds: HashSet<String>
    private lateinit var enabledFlags: HashSet<String>
    private val crystalResponseLiveData = MediatorLiveData<CrystalResponseV2>()

    private val timeoutMs: Long = 10000L
    /**
     * This is the delay before fallbackAction runs after resetMapAndRefresh.
     */
    private val intervalMs = 5000L

    /**
     * resetMapAndRefresh schedules this, so it must be assigned before that call.
     */
    lateinit var fallbackAction: () -> Unit

    lateinit var pageCache: LinkedHashMap<String, Any?>
    private var extraParams: LinkedHashMap<String, Int> = linkedMapOf()

    /**
     * getRvDataList and onCleared read this directly, so it must be initialised before either
     * runs.
     */
    private lateinit var cachedItems: ArrayList<UniversalRvData>
    private lateinit var eventParams: LinkedHashMap<String, Any?>
    private var mqttListener: CrystalMqttObserver? = null
    private var mqttCallback: MqttListener? = null

    private val instructionsLiveData: MutableLiveData<ConsumableEvent<InstructionsDataWrapper>> =
        MutableLiveData()
    var listener: TabIdSender? = null

    /**
     * These handlers are unregistered in onCleared, so they must be assigned before the ViewModel
     * is cleared.
     */
    lateinit var crystalEventHandler: CrystalMqttObserver
    lateinit var crystalCallback: CrystalEventObserver

    lateinit var actionDispatcher: CrystalEventObserver

    private val actionLiveData: MutableLiveData<ConsumableEvent<CrystalActionObject>> =
        MutableLiveData()
    /**
     * This starts as true, so a new observer gets true at once.
     */
    private val actionLiveData2: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = true }
    private val animationLiveData: MutableLiveData<ConsumableEvent<AnimationData>> =
        MutableLiveData()
    private val imageLiveData: MutableLiveData<ImageData> = MutableLiveData()

    private val mapActionLiveData: MutableLiveData<ConsumableEvent<MapActionData>> =
        MutableLiveData()

    private val dialogEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    private val ofseActionLiveData: MutableLiveData<ConsumableEvent<OFSEAction>> = MutableLiveData()
    private val closeCrystalLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    private val dualBooleanEventLiveData =
        MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>()
    private val loadingLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    private val calculateRvVisibilityLiveData = EventLiveData<Void>()
    private val snackbarLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    private val alertActionLiveData = MutableLiveData<ConsumableEvent<AlertActionData>>()
    private val notifyItemChangeLiveData = MutableLiveData<ConsumableEvent<UniversalRvData>>()
    private val bottomSheetEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> =
        MutableLiveData()
    private val deeplinkLiveData = MutableLiveData<ConsumableEvent<String>>()

    private val mapDataLiveData = MutableLiveData<MapData>()

    private val mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData, ArrayList<Int>?>>()
    val rvDataLiveData =
        MutableLiveData<Pair<Boolean, List<UniversalRvData>>>() // bool:: first or refreshed data
    private val refreshLiveData = MutableLiveData<Boolean>()

    private val collapseLiveData = MutableLiveData<Boolean>()

    private val tipCartLiveData = MutableLiveData<ConsumableEvent<OpenTipCartAction>>()
    private val booleanEventLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    private val secondaryHeaderLiveData = MutableLiveData<HeaderData>()
    private val headerLiveData = MutableLiveData<HeaderData>()

    private val rvItemsLiveData = MutableLiveData<List<UniversalRvData>>()

    private val deliveryBgLiveData = MutableLiveData<Triple<Int, CrystalStateData, Int>>()

    private val shouldShowMap = MutableLiveData<Boolean>()

    private val isLoading = MutableLiveData<Boolean>()
    private val hasError = MutableLiveData<Boolean>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()

    private val actionItemLiveData = MutableLiveData<ActionItemData>()
    private val actionItemLiveData2 = MediatorLiveData<ActionItemData>()
    val secondaryActionLiveData = MutableLiveData<ActionItemData>()

    private val crystalStateLiveData = MediatorLiveData<Any?>()
    private val mediatorDataSource = MediatorLiveData<Any?>()

    private val textPairLiveData = MutableLiveData<Pair<TextData, TextData>>()
    private val offersLiveData = MutableLiveData<CrystalOffersData>()
    private val offersLiveData2 = MutableLiveData<CrystalOffersData>()
    val clearOffersEvent = EventLiveData<Void>()

    private val gradientLiveData =
        MutableLiveData<GradientColorData>()

    private val floatLiveData = MutableLiveData<Float>()

    private val tooltipLiveData = MutableLiveData<ConsumableEvent<TooltipViewData>>()
    private val timelineLiveData = MutableLiveData<TimelineDataType1>()

    private val boolLiveData2 = MutableLiveData<Boolean>()

    private val indexLiveData2 = MutableLiveData<Int>()

    val countLiveData = MutableLiveData<Int>()


    // this variable is used to stop polling  during non-active states
    private val booleanSignal: EventLiveData<Boolean> = EventLiveData()

    private val bool: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val completionLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    var chatFragment: ObserverDispatcher? = null

    /**
     * This starts as false, so observers get a defined value before any update.
     */
    private val flagLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val flagLiveData3 = MutableLiveData<Boolean>()
    private val modifyBottomSheetLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var chatViewModel: com.zomato.chatsdk.viewmodels.ChatObserverDispatcher? = null


    private var menuCartDelegate: com.library.zomato.ordering.menucart.views.MenuCartObserverDispatcher? =
        null
    private val pipDataLiveData: MutableLiveData<PIPData> = MutableLiveData()

    lateinit var photoPicker: LiveDataObserver

    var onDataReady: () -> Unit = {}
    private lateinit var pendingSnippets: ArrayList<UniversalRvData>

    private val rvDataEvent: EventLiveData<List<UniversalRvData>> = EventLiveData()

    private var bottomSheetState: Int = 0

    override fun getAnimationLiveData(): MutableLiveData<ConsumableEvent<AnimationData>> {
        return animationLiveData
    }

    override fun getCrystalActionLiveData(): MutableLiveData<ConsumableEvent<CrystalActionObject>> {
        return actionLiveData
    }

    override fun getImageLiveData(): MutableLiveData<ImageData> {
        return imageLiveData
    }

    override fun getActionLiveData(): LiveData<ActionItemData> {
        return actionItemLiveData2
    }

    override fun getResetMapLiveData(): LiveData<ConsumableEvent<Boolean>> {
        return loadingLiveData
    }

    override fun getBottomSheetEventLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return bottomSheetEventLiveData
    }

    override fun getAnimateMapScale2xTo1x(): LiveData<ConsumableEvent<Boolean>> {
        return snackbarLiveData
    }

    override fun getCalculateRvChildVisibilityPercentEvent(): LiveData<Void> {
        return calculateRvVisibilityLiveData
    }

    override fun getShowToolbarShimmerLiveData(): LiveData<Boolean> {
        return hasError
    }


    override fun getOrderStatusContainerLiveData(): LiveData<HeaderData> {
        return headerLiveData
    }

    override fun getOrderStatusTimelineRvLiveData(): LiveData<List<UniversalRvData>> {
        return rvItemsLiveData
    }

    override fun getDeliveryBgLiveData(): LiveData<Triple<Int, CrystalStateData, Int>> {
        return deliveryBgLiveData
    }

    override fun getCrystalMapLiveData(): LiveData<MapData> {
        return mapDataLiveData
    }

    override fun getCrystalResponseLiveData(): LiveData<CrystalResponseV2> {
        return crystalResponseLiveData
    }

    override fun getMapDataAndPaddingLiveData(): LiveData<Pair<MapData, ArrayList<Int>?>> {
        return mapDataAndPaddingLiveData
    }

    /**
     * For example, offset 0.25 with a container height of 2000 gives (0.75 * 2000).toInt() = 1500.
     * Offset 1.0 gives 0 and offset 0.0 gives the full height; fractions are truncated.
     */
    override fun getDeliveryBgDataBottomPadding(): Int {
        // this padding is the height as per bottomSheetSlideOffset
        return ((1 - bottomSheetSlideOffset) * baseFragmentContainerHeight).toInt()
    }

    override fun getShouldShowMap(): LiveData<Boolean> {
        return shouldShowMap
    }

    override fun getCurrentBottomsheetState(): Int {
        return bottomSheetState
    }


    override fun getCrystalStateLiveData(): MediatorLiveData<Any?> {
        return crystalStateLiveData
    }

    override fun getBottomSheetHeight(): Int {
        return bottomSheetHeight
    }

    override fun setBottomSheetHeight(height: Int) {
        bottomSheetHeight = height
    }

    override fun getBottomSheetTopGradientData(): MutableLiveData<GradientColorData> {
        return gradientLiveData
    }

    override fun getUpdateGradientHeightWithSlideOffsetLD(): MutableLiveData<Float> {
        return floatLiveData
    }

    override fun getModifyBottomSheetHeight(): MutableLiveData<Boolean> {
        return modifyBottomSheetLiveData
    }

    override fun getShowFailureToast(): LiveData<ConsumableEvent<Boolean>> {
        return dialogEventLiveData
    }

    override fun getShowShimmerLiveData(): LiveData<Boolean> {
        return isLoading
    }

    override fun getShouldEnablePollingLD(): LiveData<Boolean> {
        return booleanSignal
    }

    override fun handleBottomSheetDrag() {
        // The event carries no payload; assigning null just emits the signal. Being a LiveData
        // setValue, it must run on the main thread.
        calculateRvVisibilityLiveData.value = null
    }

    override fun getNonMapAndImageStateEvent(): LiveData<ConsumableEvent<Pair<Boolean, Boolean>>> {
        return dualBooleanEventLiveData
    }

    override fun handleIfAnchorHeightHasChanged(anchorHeight: Int) {
        // do below logic when anchor height has changed
        if (anchorHeight != calculatePeekHeight()) {
            // This only fires when an earlier event exists and its first flag was false. With no
            // event yet, a changed anchor height is ignored.
            if (dualBooleanEventLiveData.value?.content?.first == false)
                dualBooleanEventLiveData.value =
                    ConsumableEvent(Pair(false, true))
        }
    }

    override fun getOpenGoogleMapsEvent(): LiveData<ConsumableEvent<MapActionData>> {
        return mapActionLiveData
    }

    override fun getTipRiderEvent(): LiveData<ConsumableEvent<OpenTipCartAction>> {
        return tipCartLiveData
    }

    /**
     * "0" stands in when there is no response or no resId.
     */
    override fun getResId() = (crystalResponseLiveData.value)?.orderDetails?.resId?.toString() ?: "0"

    override fun handleActiveOrder(order: ActiveOrder?) {
        // A different tabId on the order raises a deeplink event carrying that id. A null order, a
        // missing tabId or the same tabId toggles the sheet instead. A tabId that is still unset
        // throws here.
        order?.orderDetails?.tabId?.takeIf { it != tabId }?.let {
            deeplinkLiveData.value = ConsumableEvent(it)
        } ?: run {
            toggleBottomSheet()
        }
    }

    override fun toggleBottomSheet() {
        val btIsExpandedShouldMapShadow = secondaryHeaderLiveData.value != null
        // Nothing toggles until a secondary header has been set, so early calls leave
        // isBottomSheetExpanded unchanged.
        if (!btIsExpandedShouldMapShadow) {
            return
        }


        // Both LiveData values get the state the sheet is moving to. The flag is flipped last, so
        // the lines above still see the old state.
        refreshLiveData.value = !isBottomSheetExpanded
        collapseLiveData.value = !isBottomSheetExpanded
        // The text pair is pushed only when the sheet goes from expanded to collapsed.
        if (isBottomSheetExpanded) textPairLiveData.value = Pair(leftText, rightText)
        isBottomSheetExpanded = !isBottomSheetExpanded
    }

    override fun getTipLiveData2(): MediatorLiveData<Any?> {
        return mediatorDataSource
    }


    @Throws(InitializationException::class)
    override fun canStartAppUpdate(updateInfo: a?): Boolean {
        // Enable for only specific scenarios
        val isFlexibleSupported = (updateInfo?.a == 2) &&
                updateInfo.a(c.c()) != null
        // A null updateInfo fails this check, so no SDK is queried for it.
        if (!isFlexibleSupported) {
            return false
        }

        OrderTrackingSDK.instance().sdkCallback
        val enableIAU = OrderSDK.getInstance().sdkConfig.isInAppUpdateEnabled()

        return enableIAU
    }

    override fun getPipDataLiveData(): MutableLiveData<PIPData> {
        return pipDataLiveData
    }

    override fun getBooleanEventLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return booleanEventLiveData
    }

    override fun getTooltipLiveData2(): MutableLiveData<ConsumableEvent<TooltipViewData>> {
        return tooltipLiveData
    }

    @Throws(InitializationException::class)
    override fun onMapLoadedCallBackReceived(isMapLoaded: Boolean) {
        getFallbackHandler().removeCallbacks {
            onDataReady()
        }
        // isMapLoaded is set to true whatever the argument says.
        this.isMapLoaded = true
        mapLoadedCallback?.invoke()
        OrderTrackingSDK.instance().logEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_LOADED_AFTER_RESPONSE")
        // The callback is cleared after it runs, so each assignment is invoked at most once.
        mapLoadedCallback = null
    }

    override fun getActionItemLiveData(): MutableLiveData<ActionItemData> {
        return actionItemLiveData
    }

    override fun getOffersLiveData(): MutableLiveData<CrystalOffersData> {
        return offersLiveData
    }

    override fun getErrorLiveData(): MutableLiveData<ActionItemData> {
        return secondaryActionLiveData
    }

    override fun getLoadingLiveData(): MutableLiveData<Int> {
        return indexLiveData2
    }

    override fun getCarouselLiveData(): MutableLiveData<Int> {
        return countLiveData
    }

    override fun getPollingEnabledLiveData(): MutableLiveData<Boolean> {
        return boolLiveData2
    }

    override fun scrollToItem(idx: Int, sectionId: String?) {
        sectionId?.let {
            // Indices are stored per section and later passed to the mapper as extraIndices. A
            // null sectionId is ignored, and a repeated section overwrites its index.
            extraParams[it] = idx
        }
    }

    override fun trackAudioPlayerEvent(tabId: String) {
        listener?.sendTabId(tabId)
    }

    override fun getTimelineEvent(): EventLiveData<List<UniversalRvData>> {
        return rvDataEvent
    }

    override fun unregisterMqttListener() {
        // Nothing is unregistered when no callback was kept.
        mqttCallback?.let {
            mqttClient?.unregisterCallback(it)
        }
    }

    override fun getToolbarLiveData(): MutableLiveData<Boolean> {
        return actionLiveData2
    }

    override fun getRvDataList(): ArrayList<UniversalRvData> {
        return cachedItems
    }

    override fun getHeaderLiveData(): MutableLiveData<ConsumableEvent<InstructionsDataWrapper>> {
        return instructionsLiveData
    }


    override fun getRetryLiveData(): MutableLiveData<Boolean> {
        return flagLiveData
    }

    override fun getNotifyItemChangeOnAdapter(): LiveData<ConsumableEvent<UniversalRvData>> {
        return notifyItemChangeLiveData
    }

    override fun getNativeAlertDialogEventLiveData(): LiveData<ConsumableEvent<AlertActionData>> {
        return alertActionLiveData
    }

    override fun getTimelineLiveData3(): MutableLiveData<TimelineDataType1> {
        return timelineLiveData
    }

    override fun onBottomSheetToggleRequested() {
        toggleBottomSheet()
    }

    override fun getFlagLiveData2(): MutableLiveData<Boolean> {
        return flagLiveData3
    }

    override fun getCompletionLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return completionLiveData
    }

    override fun getBoolLiveData(): MutableLiveData<Boolean> {
        return bool
    }

    override fun getCloseCrystalEventLiveData(): LiveData<ConsumableEvent<Boolean>> {
        return closeCrystalLiveData
    }

    /**
     * A missing response or status counts as inactive.
     */
    override fun isOrderActive(): Boolean {
        return crystalResponseLiveData.value?.orderDetails?.status in listOf(
            OrderStatus.ON_THE_WAY,
            OrderStatus.IN_KITCHEN_RIDER_ASSIGNED,
            OrderStatus.IN_KITCHEN_RIDER_ARRIVED,
            OrderStatus.RUNNR_PLACING_ORDER
        )
    }

    /**
     * This is a no-op while the response or its items are null. dataMapper and configHolder must
     * be set, and enabledFlags, pageCache, pendingSnippets, tabId and eventParams initialised, or
     * this throws. The unnamed arguments rely on their position in mapToRvData's parameter list,
     * so keep their order.
     */
    override fun updateRvData() {
        crystalResponseLiveData.value?.items?.let {
            rvDataLiveData.value = Pair(
                true,
                dataMapper!!.mapToRvData(
                    cartWrapper = it,
                    enabledSnippetFlags = enabledFlags,
                    configHolder = configHolder!!,
                    cachedDataList = pageCache,
                    carouselCurrentItemFlag = carouselCurrentItemFlag,
                    sourcePageType = sourceTag,
                    isCrystalEnabled = crystalEnabled,
                    rvType = RVType.CRYSTAL_BOTTOMSHEET_RV,
                    shouldShowCarouselSnippet(),
                    extraIndices = extraParams,
                    pendingSnippetForPolling = pendingSnippets,
                    tabId,
                    eventParams
                )
            )
        }
    }

    override fun showOffersIfRequired() {
        // offers are shown only while the "play" flag for this tab is not set
        if (!SharedPrefsHelper.getBoolean(tabId + "play", false)) {
            // The clear event is sent before the new offers so observers drop old offers first.
            // The new value may be null when the response has no map offers.
            clearOffersEvent.value = null
            offersLiveData2.value = crystalResponseLiveData.value?.mapData?.offersData
        }
    }

    override fun shouldShowPip(): Boolean {
        // PiP needs all three: a known status outside the listed ones, non-null pipData, and no
        // visible carousel. A missing response or status gives false.
        return crystalResponseLiveData.value?.orderDetails?.status?.let {
            it !in listOf(OrderStatus.PAYMENT_INCOMPLETE, OrderStatus.DELIVERED, OrderStatus.REJECTED)
        } == true && crystalResponseLiveData.value?.pipData != null && !isCarouselVisible()
    }

    /**
     * Polling is switched off and the cached offers and directions button are cleared before the
     * repository reloads, so stale map extras are not shown meanwhile.
     */
    override fun resetMapAndRefresh() {
        boolLiveData2.value = false
        crystalResponseLiveData.value?.mapData?.offersData = null
        crystalResponseLiveData.value?.mapData?.directionsButton = null
        crystalRepository!!.resetData()
        crystalRepository!!.reloadData()
        // fallbackAction must be assigned before this runs; it fires intervalMs (5000 ms) later
        // whether or not the reload finished.
        getFallbackHandler().postDelayed(
            {
                fallbackAction()
            },
            intervalMs
        )
    }


    /**
     * crystalRepository must be non-null, and crystalEventHandler, actionDispatcher,
     * crystalCallback, photoPicker and cachedItems must be initialised, or clearing the ViewModel
     * throws.
     */
    override fun onCleared() {
        listener = null
        // Observers are removed only when the repository LiveData still has some, and only for
        // listeners that were set.
        if (crystalRepository!!.getCrystalLiveData().hasObservers()) {
            chatFragment?.let {
                crystalRepository!!.getCrystalLiveData().removeObserver(it)
            }
        }
        if (crystalRepository!!.getMqttLiveData().hasObservers()) {
            mqttListener?.let {
                crystalRepository!!.getMqttLiveData().removeObserver(it)
            }
        }
        EventBus.run {
            unregister(CrystalEvent, crystalEventHandler)
            unregister(CrystalUtils, actionDispatcher)
            unregister(TextStyleHelper, crystalCallback)
            unregister(ApiConfig, photoPicker)
            unregister(CoroutineResultUtils, menuCartDelegate)
            unregister(MqttEventListener.EventKey, chatViewModel)
        }
        pollingData = null
        cachedItems.clear()
        super.onCleared()

        val gpItem = rvDataLiveData.value?.second?.firstOrNull { it is GoldSnippetDataType1 }
        val pausableTimer = (gpItem as? GoldSnippetDataType1)
        val shouldSave = pausableTimer?.getCurrentState()?.getState() == "waiting"
        // The timer key for the current screen is removed every time, whatever the timer state
        // read above.
        val key = getGoldPlanTimerKey()
        SharedPrefsHelper.remove(key)

        // This sweeps every stored gold-plan timer start time, not just this tab's, and drops any
        // older than three days so stale entries do not pile up across orders.
        SharedPrefsHelper.preferences.all?.keys?.forEach { key ->
            if (key.startsWith("GoldPlanTimerStartTimestamp")) {
                val startTime = SharedPrefsHelper.getLong(key, 0L)
                val currentTime = System.currentTimeMillis()
                // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an Int. A key with no
                // stored value reads as 0L, so it counts as expired and is removed.
                if (currentTime - startTime > 3 * 24 * 60 * 60 * 1000) { // 3 days in milliseconds
                    SharedPrefsHelper.remove(key)
                }
            }
        }
    }
}
