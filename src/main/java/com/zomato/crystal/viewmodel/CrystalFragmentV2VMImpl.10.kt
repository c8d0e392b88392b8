package com.zomato.crystal.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.library.zomato.ordering.menucart.views.MenuCartEventObserver
import com.library.zomato.ordering.utils.OrderTrackingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.chatsdk.viewmodels.ChatEventObserver
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ApiConfig
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalEventKeys
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.PIPData
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.crystal.util.mqtt.MqttEventListener
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import payments.zomato.upibind.sushi.data.ChatEventTracker

class CrystalFragmentV2VMImpl(
    tabID: String,
    repository: CrystalRepository,
    curator: CrystalDataMapper,
    var mqttClient: ZMqttClient,
    var interactionSource: String,
    var configHolder: CrystalConfigHolder?,
    var extraParams2: Map<String, String>?,
    var orderId: String?,
    val crystalView: CrystalActivityHost?
) : ViewModel(),CrystalFragmentVM{

    // ==========================================================
    //  VARIABLES & LIFECYCLE
    // ==========================================================
    var lastBlockerType = 0
    var mapLoadedCallback: (() -> Unit)? = null
    var showBottomSheet = false
    var fallbackEnabled = false
    /**
     * Starts at 0, which makes the first fallback delay 0 ms.
     */
    var retryMultiplier = 0
    var mqttSubscribed = false
    var tabId: String = tabID
    val crystalRepository: CrystalRepository = repository
    val dataMapper: CrystalDataMapper = curator
    var bottomSheetSlideOffset = 0.5
    val appRatingShownKey = "AEROBAR_APP_RATING_SHOWN_TIMESTAMP"
    /**
     * Sets, so adding an id twice keeps one entry.
     */
    val expandedItemIds = HashSet<String>()
    val enabledFlags = HashSet<String>()

    // ==========================================================
    //  DEPENDENCIES & CONFIG
    // ==========================================================
    val timeoutMs = 60000L
    val intervalMs = 1200L

    /**
     * LiveData.value must be set on the main thread, so this runnable has to be posted there.
     */
    val _refreshPagesRunnable: () -> Unit = {
        flagLiveData.value = false
        flagLiveData2.value = false
    }

    // Re-fetches the page while the network is up and schedules the next retry from the MQTT config.
    val _fallbackRunnable: () -> Unit = {
        if (NetworkUtils.isNetworkAvailable() && fallbackEnabled) {
            // Fetches only when the network is up and fallbackEnabled is true. The status name
            // comes from the last mapped response, or an empty string when there is none.
            crystalRepository.fetchCrystal(tabId, crystalResponse.value?.orderDetails?.status?.name ?: "")
        }
        val retryTimeDiff = crystalResponse.value?.stateConfigData?.mqttConfig?.retryTimeDiff
        if (retryTimeDiff != null) {
            // The retry is scheduled even when the fetch above was skipped, so the loop keeps
            // going while retryTimeDiff is set.
            crystalResponse.value?.stateConfigData?.mqttConfig?.retryTimeDiff?.let {
                // Delay in ms is retryTimeDiff seconds times 1000 times retryMultiplier. With
                // retryTimeDiff 5 and retryMultiplier 2 that is 10000 ms, and while
                // retryMultiplier is 0 the retry is scheduled with no delay.
                scheduleFallbackRetry((retryTimeDiff * 1000 * retryMultiplier).toLong())
            }
        }
    }

    // Drops the shared MQTT client, creates a fresh one and subscribes again.
    val _reconnectMqttClientRunnable: () -> Unit = {
        if (crystalResponse.value != null) {
            // Logged whenever a response exists, even when no activity is found and the reconnect
            // is skipped.
            OrderTrackingUtils.trackEvent(OrderTrackingSDK.getTracker(), "CRYSTAL_RECONNECT_CLIENT")
            val activity = crystalView?.getActivityReference()?.get()
            if (activity != null) {
                // Disconnect and clearing happen under one lock, so another thread holding the
                // same monitor never sees a disconnected client still stored.
                synchronized(MqttClientProvider) {
                    MqttClientProvider.client?.disconnect("CRYSTAL")
                    MqttClientProvider.client = null
                }
                // The provider's client was cleared above, so this call has to build a new one
                // from the activity.
                mqttClient = MqttClientProvider.getInstance(activity)
                subscribeOrderMqtt(this@CrystalFragmentV2VMImpl, crystalResponse.value)
            }
        }
    }

    /**
     * Insertion ordered, and a null key is allowed.
     */
    val pageCache = LinkedHashMap<String?, CrystalResponseV2>()
    val scrollThreshold = 50.0f
    var pageStates = LinkedHashMap<String, Any>()
    val ratedResKey = "RATED_RES"
    val resRatingKey = "RES_RATING"
    val previousOrderResRatingKey = "PREVIOUS_ORDER_RES_RATING"
    /**
     * Starts at 0L rather than null.
     */
    var transientTabPollingStartTime: Long? = 0L
    val refreshAerobarKey = "refresh_aerobar"
    val riderRatingKey = "RIDER_RATING"
    val riderRatedKey = "RIDER_RATED"

    /**
     * Resolved on first access. The safe cast yields null when the instance is not a
     * CrystalGlobalHandler.
     */
    val crystalGlobalHandler by lazy {
        LambdaHandler.instance as? CrystalGlobalHandler
    }

    var lastVisiblePositions = ArrayList<Int>()
    val snippetStates = LinkedHashMap<String, Any>()
    var visibleThreshold = 4

    // ==========================================================
    //  LIVE DATA (UI STATE)
    // ==========================================================
    val rvItemsLiveData: MutableLiveData<List<UniversalRvData>> =
        MutableLiveData<List<UniversalRvData>>()
    val rvItemLiveData: MutableLiveData<UniversalRvData> = MutableLiveData<UniversalRvData>()
    val imageLiveData: MutableLiveData<ImageData> = MutableLiveData<ImageData>()
    val timelineLiveData: MutableLiveData<TimelineDataType1> = MutableLiveData<TimelineDataType1>()
    val booleanEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> =
        MutableLiveData<ConsumableEvent<Boolean>>()
    val latLngEventLiveData: MutableLiveData<ConsumableEvent<ZLatLng>> =
        MutableLiveData<ConsumableEvent<ZLatLng>>()
    val flagLiveData4: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val bottomSheetLiveData: MutableLiveData<CrystalSnippetDataType6> =
        MutableLiveData<CrystalSnippetDataType6>()

    val stateTripleLiveData: MutableLiveData<Triple<Int, CrystalStateData, Int>> =
        MutableLiveData<Triple<Int, CrystalStateData, Int>>()
    val mapDataLiveData: MutableLiveData<MapData> = MutableLiveData<MapData>()
    val mapDataWithIndicesLiveData: MutableLiveData<Pair<MapData, ArrayList<Int>>> =
        MutableLiveData<Pair<MapData, ArrayList<Int>>>()
    val timelineV2LiveData: MutableLiveData<TimelineDataV2> = MutableLiveData<TimelineDataV2>()
    val visibilityLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val mapActionEventLiveData: MutableLiveData<ConsumableEvent<MapActionData>> =
        MutableLiveData<ConsumableEvent<MapActionData>>()

    // Constructed but never stored
    init {
        MutableLiveData<Any>()
    }

    val rvItemsWithFlagLiveData: MutableLiveData<Pair<Boolean, List<UniversalRvData>>> =
        MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()
    val openTipCartEventLiveData: MutableLiveData<ConsumableEvent<OpenTipCartAction>> =
        MutableLiveData<ConsumableEvent<OpenTipCartAction>>()

    init {
        MutableLiveData<Any>()
    }

    val instructionsLiveData: MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?> =
        MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?>()
    val actionItemLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()
    val textPairLiveData: MutableLiveData<Pair<TextData?, TextData?>?> =
        MutableLiveData<Pair<TextData?, TextData?>?>()
    val headerLiveData: MutableLiveData<HeaderData?> = MutableLiveData<HeaderData?>()
    val buttonLiveData: MutableLiveData<ButtonData?> = MutableLiveData<ButtonData?>()
    val secondaryHeaderLiveData: MutableLiveData<HeaderData?> =
        MutableLiveData<HeaderData?>()
    val alertDataEventLiveData: MutableLiveData<ConsumableEvent<AlertData>> =
        MutableLiveData<ConsumableEvent<AlertData>>()
    val booleanEventLiveData2: MutableLiveData<ConsumableEvent<Boolean>> =
        MutableLiveData<ConsumableEvent<Boolean>>()
    val rvItemEventLiveData: MutableLiveData<ConsumableEvent<UniversalRvData>> =
        MutableLiveData<ConsumableEvent<UniversalRvData>>()


    val overlayLiveData: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()
    val overlayLiveData2: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()

    val isLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val hasError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val refreshLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val collapseLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val isRetryingLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val loadingLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    init {
        MutableLiveData<Any>()
    }


    val ofseActionLiveData: MutableLiveData<ConsumableEvent<OFSEAction?>?> =
        MutableLiveData<ConsumableEvent<OFSEAction?>?>()
    val closeCrystalLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()
    val hideBlockerEventLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()
    val dualBooleanEventLiveData: MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?> =
        MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?>()
    val alertActionLiveData: MutableLiveData<ConsumableEvent<AlertActionData?>?> =
        MutableLiveData<ConsumableEvent<AlertActionData?>?>()
    val updateEvent: EventLiveData<Void?> = EventLiveData<Void?>()


    val blockerItemsLiveData: MutableLiveData<MutableList<BlockerItemData?>?> =
        MutableLiveData<MutableList<BlockerItemData?>?>()
    val snackbarLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()
    val tooltipLiveData2: MutableLiveData<ConsumableEvent<TooltipData?>?> =
        MutableLiveData<ConsumableEvent<TooltipData?>?>()
    val deeplinkLiveData: MutableLiveData<ConsumableEvent<String?>?> =
        MutableLiveData<ConsumableEvent<String?>?>()
    val bottomSheetEventLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()
    val actionLiveData: MutableLiveData<ConsumableEvent<CrystalActionObject?>?> =
        MutableLiveData<ConsumableEvent<CrystalActionObject?>?>()
    val boolLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val clipboardLiveData: MutableLiveData<ConsumableEvent<CopyToClipboardData?>?> =
        MutableLiveData<ConsumableEvent<CopyToClipboardData?>?>()
    val animationLiveData: MutableLiveData<ConsumableEvent<AnimationData?>?> =
        MutableLiveData<ConsumableEvent<AnimationData?>?>()
    val gradientLiveData: MutableLiveData<GradientColorData?> =
        MutableLiveData<GradientColorData?>()
    val floatLiveData: MutableLiveData<Float?> = MutableLiveData<Float?>()
    val booleanSignal: EventLiveData<Boolean?> = EventLiveData<Boolean?>()

    init {
        MutableLiveData<Any>()
    }

    val pipDataLiveData: MutableLiveData<PIPData?> = MutableLiveData<PIPData?>()

    val rvDataEvent: EventLiveData<MutableList<UniversalRvData?>?> =
        EventLiveData<MutableList<UniversalRvData?>?>()
    val responseEvent: EventLiveData<CrystalResponseV2?> =
        EventLiveData<CrystalResponseV2?>()
    val derivedPageActionLiveData: MutableLiveData<CrystalDerivedPageActionData?> =
        MutableLiveData<CrystalDerivedPageActionData?>()
    val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val flagLiveData2: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()



    val completionLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()
    val countLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val indexLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val navigateLiveData: MutableLiveData<Unit?> = MutableLiveData<Unit?>()
    val stateLiveData: MutableLiveData<CrystalStateData?> =
        MutableLiveData<CrystalStateData?>()
    val doubleLiveData: MutableLiveData<Double?> = MutableLiveData<Double?>()
    val tooltipLiveData: MutableLiveData<ConsumableEvent<TooltipViewData?>?> =
        MutableLiveData<ConsumableEvent<TooltipViewData?>?>()



    val indexLiveData2: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val primaryActionLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()
    val secondaryActionLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()
    val flagLiveData3: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val offersLiveData: MutableLiveData<CrystalOffersData?> =
        MutableLiveData<CrystalOffersData?>()
    val itemsLiveData: MutableLiveData<MutableList<UniversalRvData>> =
        MutableLiveData<MutableList<UniversalRvData>>()
    val timelineStateLiveData: MutableLiveData<Pair<TimelineStatesData?, String?>?> =
        MutableLiveData<Pair<TimelineStatesData?, String?>?>()
    val alertLiveData: MutableLiveData<Pair<Boolean?, String?>?> =
        MutableLiveData<Pair<Boolean?, String?>?>()
    val refreshEvent: EventLiveData<Void?> = EventLiveData<Void?>()
    val offersLiveData2: MutableLiveData<CrystalOffersData?> =
        MutableLiveData<CrystalOffersData?>()
    val countLiveData2: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val clearOffersEvent: EventLiveData<Void?> = EventLiveData<Void?>()
    val boolLiveData2: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val disableRefresh: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Invokes the pending callback at most once. It is cleared afterwards, so a callback set
     * during the invoke is dropped as well.
     */
    val _runnableMapNotLoaded: () -> Unit = {
        mapLoadedCallback?.invoke()
        OrderTrackingSDK.getTracker()
            .logScreenEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_NOT_LOADED_WITHIN_TIME_LIMIT")
        mapLoadedCallback = null
    }

    init {
        MutableSharedFlow<Unit>()
    }

    val pendingSnippets = ArrayList<Any>()

    /**
     * These observers hold this view model, so anything they are registered with keeps it
     * reachable.
     */
    var crystalCallback: CrystalEventObserver = CrystalEventObserver(this, 0)
    val crystalEventHandler = CrystalMqttObserver(this, 0)
    val actionDispatcher = CrystalEventObserver(this, 1)
    var menuCartDelegate = MenuCartEventObserver(this,27)
    var photoPicker = LiveDataObserver(this, 6)
    var chatViewModel = ChatEventObserver(this, 2)
    var chatFragment = ObserverDispatcher(this, 6)

    init {
        // Kotlin runs property initializers and init blocks in source order, so each observer must
        // be declared above the block that registers it. observeForever also delivers an already
        // set value at once, during construction, before the properties declared further down are
        // assigned.
        repository.getActionLiveData().observeForever(chatFragment)
    }

    var mqttListener = CrystalMqttObserver(this, 1)

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until
        // removeObserver gets this same instance. Reassigning this var drops the only reference to
        // it.
        repository.getMqttLiveData().observeForever(mqttListener)
    }

    var mqttCallback = MqttListener()

    init {
        val eventBus = EventBus.instance
        // Each key gets its own observer instance. The two CrystalEventObserver objects are
        // separate subscriptions even though they share a class.
        eventBus.subscribe(CrystalEventKeys.instance, crystalEventHandler)
        eventBus.subscribe(CrystalUtils.instance, actionDispatcher)
        eventBus.subscribe(TextStyleHelper.instance, crystalCallback)
        eventBus.subscribe(ApiConfig.instance, photoPicker)
        eventBus.subscribe(CoroutineResultUtils.instance, menuCartDelegate)
        eventBus.subscribe(MqttEventListener.EventKey, chatViewModel)
    }

    var pageState = PageState()

    /**
     * Mapped views of the repository's LiveData, built once at construction.
     */
    val pageStateLiveData = ViewInflater.map(13, repository.getPageStateLiveData())
    val flagPairLiveData: MutableLiveData<Pair<Boolean, Boolean>> =
        MutableLiveData<Pair<Boolean, Boolean>>()
    val configLiveData = ChatEventTracker.map(repository.getConfigLiveData(), androidx.room.a(13))
    val errorLiveData = ChatEventTracker.map(repository.getErrorLiveData(), androidx.camera.view.l(this, 7))
    /**
     * MediatorLiveData only observes its source while it has an active observer of its own. Until
     * then, and before the first mapped response, value stays null or stale, and the runnables
     * above read it through value.
     */
    val crystalResponse: MediatorLiveData<CrystalResponseV2> =
        ChatEventTracker.map(repository.getCrystalResponseLiveData(), ResultMapper(this, 6))
    val secondaryLiveData = ChatEventTracker.map(repository.getSecondaryLiveData(), androidx.camera.core.n(this, 8))
    val refreshStateLiveData = ChatEventTracker.map(repository.getRefreshLiveData(), androidx.room.u(this, 12))

    /**
     * Exceptions reaching coroutines that use this handler are dropped, with nothing logged or
     * rethrown.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
}
