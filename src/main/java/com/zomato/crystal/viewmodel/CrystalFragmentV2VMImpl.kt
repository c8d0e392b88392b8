@file:Suppress("UNCHECKED_CAST")

package com.zomato.crystal.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.google.android.play.core.appupdate.a
import com.google.android.play.core.appupdate.c
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.views.MenuCartEventObserver
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.UiKitProviderHolder as AtomicLibProviderStore
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderTrackingUtils
import com.library.zomato.ordering.utils.TrackingHelper
import com.library.zomato.ordering.utils.trackCrystalEvent
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ChatFragmentObserver
import com.zomato.chatsdk.activities.fragments.ChatSdkFragment
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.chatsdk.viewmodels.ChatEventObserver
import com.zomato.chatsdk.viewmodels.ChatViewModelObserver
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils as CommonsListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.data.ApiConfig
import com.zomato.crystal.data.BusinessType
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.crystal.data.CrystalDataWrapper
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalEventKeys
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalSectionVisibility
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.ExploreCrystalOffers
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.MqttCrystalTrackingMessagePayload
import com.zomato.crystal.data.OpenOrderSummaryAction
import com.zomato.crystal.data.OrderStatus
import com.zomato.crystal.data.PIPData
import com.zomato.crystal.data.PollingData
import com.zomato.crystal.data.PostOrderCartActionData
import com.zomato.crystal.data.RefreshCrystalPageData
import com.zomato.crystal.data.RiderTrackingData
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.data.TimelineStateData
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.data.UpdateCrystalSnippetActionData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.data.UpdateSectionVisibilityAction
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalConnectionMonitor
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.PollDataTrackingDTO
import com.zomato.crystal.util.CrystalHelper
import com.zomato.crystal.util.MapSmoothingConfig
import com.zomato.crystal.util.PipState
import com.zomato.crystal.util.RVType
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.crystal.util.mqtt.MqttEventListener
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.gamification.trivia.lobby.handleRatingAlertAction
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import com.zomato.mqtt.TabIdListener
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingAlertAction
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.action.ActionApiCallback
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.PostBodyHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.init.providers.TrackingPayloadHelper
import com.zomato.ui.lib.init.providers.TrackingPayloadProvider
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddCookingInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddressUpdateActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenAppRatingAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ExpandableSnippet
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.RightContainerData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsSnippetView
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * tabID, repository and curator are copied into tabId, crystalRepository and dataMapper below.
 * orderId and extraParams2 travel only with the next refreshPage call, which then nulls both.
 * crystalView supplies the activity reference used to dispatch actions and to rebuild the MQTT
 * client, and its readiness picks which store updateSnippets and saveTrackingParams use.
 */
class CrystalFragmentV2VMImpl(
    tabID: String,
    repository: CrystalRepository,
    curator: CrystalDataMapper,
    var mqttClient: ZMqttClient,
    var interactionSource: String,
    var configHolder: CrystalConfigHolder?,
    var extraParams2: Map<String, String>?,
    @get:JvmName("getInitialOrderId") var orderId: String?,
    val crystalView: CrystalActivityHost?
) : ViewModel(),CrystalFragmentVM{

    // ==========================================================
    //  VARIABLES & LIFECYCLE
    // ==========================================================
    var lastBlockerType = 0

    /**
     * Run at most once per assignment: onMapLoadedCallBackReceived and _runnableMapNotLoaded both
     * invoke it and then set it back to null, so whichever of the two fires first is the only
     * caller.
     */
    var mapLoadedCallback: (() -> Unit)? = null

    var showBottomSheet = false

    /**
     * Switched on by handleFallback and off by stopFallbackTimer. While it is false,
     * scheduleFallbackRetry returns before counting or posting anything, and _fallbackRunnable
     * skips its fetch but still reaches its rescheduling step.
     */
    var fallbackEnabled = false

    /**
     * Scales the retry gap in _fallbackRunnable: retryTimeDiff seconds × 1000 × this value. For
     * example, retryTimeDiff 5 with a multiplier of 2 waits 10000 ms, while the starting value 0
     * gives a 0 ms delay whatever the config says.
     */
    var retryMultiplier = 0

    var mqttSubscribed = false

    /**
     * Starts as the constructor's tab id and is replaced by the tab id of each applied response
     * that carries one. It is also part of preference keys such as the gold-plan timer key, the
     * explorer keys and the hidden-section entries, so a change here moves those reads and writes
     * to other keys.
     */
    override var tabId: String = tabID

    val crystalRepository: CrystalRepository = repository

    val dataMapper: CrystalDataMapper = curator

    /**
     * Fraction of the container height that lies above the sheet's peek: calculatePeekHeight
     * returns container × (1 − offset), so 2000 px with 0.5 gives a 1000 px peek. Each applied
     * response overwrites it with its anchor height, and updatePeekState recomputes it from a
     * background image's aspect ratio.
     */
    var bottomSheetSlideOffset = 0.5

    val appRatingShownKey = "AEROBAR_APP_RATING_SHOWN_TIMESTAMP"

    /**
     * Holds event names this view model has already tracked, so the gold snippet's viewed event
     * goes out once however often the sheet slides past the threshold.
     */
    val expandedItemIds = HashSet<String>()

    /**
     * Passed unchanged to every mapper call that builds rows, for the sheet, the timeline and the
     * support page alike.
     */
    val enabledFlags = HashSet<String>()

    // ==========================================================
    //  DEPENDENCIES & CONFIG
    // ==========================================================
    val timeoutMs = 60000L

    /**
     * Delay in milliseconds before resetMapAndRefresh runs fallbackAction on the fallback handler.
     */
    val intervalMs = 1200L

    /**
     * Clears both flags at once; flagLiveData and flagLiveData2 are the same objects exposed as
     * retryClickedLiveData and showLoaderLiveData, so observers of either name see the change.
     */
    val _refreshPagesRunnable: () -> Unit = {
        flagLiveData.value = false
        flagLiveData2.value = false
    }

    // Re-fetches the page while the network is up and schedules the next retry from the MQTT config.
    val _fallbackRunnable: () -> Unit = {
        if (NetworkUtils.isNetworkAvailable() && fallbackEnabled) {
            // The status name comes from the last mapped response and is an empty string before
            // any response, so a fetch made that early carries no status.
            crystalRepository.fetchCrystal(tabId, crystalResponse.value?.orderDetails?.status?.name ?: "")
        }
        val retryTimeDiff = crystalResponse.value?.stateConfigData?.mqttConfig?.retryTimeDiff
        if (retryTimeDiff != null) {
            // The second read repeats the null check above; scheduleFallbackRetry still applies
            // its own enable flag and retry cap, so reaching this line does not guarantee a post.
            crystalResponse.value?.stateConfigData?.mqttConfig?.retryTimeDiff?.let {
                // Example: retryTimeDiff 3 and retryMultiplier 2 give 3 × 1000 × 2 = 6000 ms
                // before the next retry.
                scheduleFallbackRetry((retryTimeDiff * 1000 * retryMultiplier).toLong())
            }
        }
    }

    // Drops the shared MQTT client, creates a fresh one and subscribes again.
    val _reconnectMqttClientRunnable: () -> Unit = {
        if (crystalResponse.value != null) {
            // Tracked before the activity check, so the event is logged even when no activity is
            // left and nothing is reconnected.
            OrderTrackingUtils.trackEvent(OrderTrackingSDK.getCommunicator(), "CRYSTAL_RECONNECT_CLIENT")
            // The activity comes through a weak reference; once it has been collected the current
            // client stays as it is and no resubscription happens.
            val activity = crystalView?.getActivityReference()?.get()
            if (activity != null) {
                // Disconnect and reset both happen under the provider's lock, so another thread
                // that takes the same lock never finds the disconnected client still stored as the
                // shared instance.
                synchronized(MqttClientProvider) {
                    MqttClientProvider.instance?.disconnect("CRYSTAL")
                    MqttClientProvider.instance = null
                }
                // The view model keeps its own reference, so subscribeOrderMqtt,
                // unregisterMqttListener and isMqttConnected all use the client obtained here from
                // now on.
                mqttClient = MqttClientProvider.getClient(activity)
                // Resubscribes with the channels of the last mapped response; a response without
                // channels makes subscribeOrderMqtt unsubscribe instead.
                subscribeOrderMqtt(this@CrystalFragmentV2VMImpl, crystalResponse.value)
            }
        }
    }

    /**
     * Snippet identifier → hide flag. applySectionVisibility writes entries for sections cached
     * locally, every mapper call reads it, and a polling refresh clears it so the server's
     * visibility applies again on the next response.
     */
    val pageCache = LinkedHashMap<String?, Boolean>()

    val scrollThreshold = 50.0f

    var pageStates = LinkedHashMap<String, Any>()

    val ratedResKey = "RATED_RES"

    val resRatingKey = "RES_RATING"

    val previousOrderResRatingKey = "PREVIOUS_ORDER_RES_RATING"

    var transientTabPollingStartTime: Long? = 0L

    val refreshAerobarKey = "refresh_aerobar"

    val riderRatingKey = "RIDER_RATING"

    val riderRatedKey = "RIDER_RATED"

    /**
     * Resolved once on first use. When LambdaHandler.instance is not a CrystalGlobalHandler this
     * stays null, and getFallbackHandler then throws on its non-null assertion.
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

    /**
     * Blurred timeline image; a response without one leaves the previous image in place rather
     * than clearing it.
     */
    @JvmField val imageLiveData: MutableLiveData<ImageData> = MutableLiveData<ImageData>()

    override val timelineLiveData: MutableLiveData<TimelineDataType1> = MutableLiveData<TimelineDataType1>()

    @JvmField val booleanEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> =
        MutableLiveData<ConsumableEvent<Boolean>>()

    val latLngEventLiveData: MutableLiveData<ConsumableEvent<ZLatLng>> =
        MutableLiveData<ConsumableEvent<ZLatLng>>()

    val flagLiveData4: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Top tracker of the timeline; each applied response overwrites it, with null when the
     * response has none.
     */
    val bottomSheetLiveData: MutableLiveData<CrystalSnippetDataType6> =
        MutableLiveData<CrystalSnippetDataType6>()

    val stateTripleLiveData: MutableLiveData<Triple<Int, CrystalStateData, Int>> =
        MutableLiveData<Triple<Int, CrystalStateData, Int>>()

    /**
     * Map of the last applied response; exposed as crystalMapLiveData and paired with padding
     * values in updateGoogleMapPadding.
     */
    val mapDataLiveData: MutableLiveData<MapData> = MutableLiveData<MapData>()

    val mapDataWithIndicesLiveData: MutableLiveData<Pair<MapData, ArrayList<Int>>> =
        MutableLiveData<Pair<MapData, ArrayList<Int>>>()

    /**
     * The offers' timeline, re-emitted whole by updateTimelineStates after its states change.
     */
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

    /**
     * Tip-cart requests raised by handleRvAction, already filled with this order's ids before they
     * are posted.
     */
    val openTipCartEventLiveData: MutableLiveData<ConsumableEvent<OpenTipCartAction>> =
        MutableLiveData<ConsumableEvent<OpenTipCartAction>>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * Delivery or cooking instruction sheets that the data mapper builds from a tapped
     * add-instruction action.
     */
    val instructionsLiveData: MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?> =
        MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?>()

    @JvmField val actionItemLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()

    /**
     * Title and subtitle pair. toggleBottomSheet sets it when the sheet collapses, and on a load
     * error mapCrystalResponse shows the error overlay on overlayLiveData2 while this is still
     * null and on overlayLiveData once it holds a value.
     */
    val textPairLiveData: MutableLiveData<Pair<TextData?, TextData?>?> =
        MutableLiveData<Pair<TextData?, TextData?>?>()

    /**
     * Posted by updateHeader; also exposed as orderStatusContainerLiveData and read back by
     * getHeaderData and headerLiveData2.
     */
    override val headerLiveData: MutableLiveData<HeaderData?> = MutableLiveData<HeaderData?>()

    /**
     * The header's right button, with its colour defaulted by updateHeader when the server sent
     * none.
     */
    val buttonLiveData: MutableLiveData<ButtonData?> = MutableLiveData<ButtonData?>()

    /**
     * Non-null only while the header lists more than one active order; toggleBottomSheet returns
     * without doing anything while this is null.
     */
    @JvmField val secondaryHeaderLiveData: MutableLiveData<HeaderData?> =
        MutableLiveData<HeaderData?>()

    /**
     * Alerts raised by tapped actions; also exposed as peekHeightLiveData.
     */
    val alertDataEventLiveData: MutableLiveData<ConsumableEvent<AlertData>> =
        MutableLiveData<ConsumableEvent<AlertData>>()

    val booleanEventLiveData2: MutableLiveData<ConsumableEvent<Boolean>> =
        MutableLiveData<ConsumableEvent<Boolean>>()

    val rvItemEventLiveData: MutableLiveData<ConsumableEvent<UniversalRvData>> =
        MutableLiveData<ConsumableEvent<UniversalRvData>>()

    /**
     * Set to overlay type 0 on success and while loading; on a load error one of the two overlays
     * gets createNitroOverlayData's error overlay instead.
     */
    override val overlayLiveData: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()

    val overlayLiveData2: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()

    /**
     * True while a non-silent load runs and false after success or error; exposed as
     * showShimmerLiveData.
     */
    val isLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Set true while a non-silent load runs and false on success; exposed as
     * showToolbarShimmerLiveData.
     */
    val hasError: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Backs isCarouselVisible and receives the sheet's new expanded state from toggleBottomSheet,
     * so an expanded sheet reads as a visible carousel.
     */
    override val refreshLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Mirrors the sheet's expanded state set by toggleBottomSheet; exposed as stickyLiveData.
     */
    val collapseLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val isRetryingLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * One event per non-silent load; also exposed as resetMapLiveData.
     */
    override val loadingLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    init {
        MutableLiveData<Any>()
    }

    val ofseActionLiveData: MutableLiveData<ConsumableEvent<OFSEAction?>?> =
        MutableLiveData<ConsumableEvent<OFSEAction?>?>()

    /**
     * Fired when a successful response carries no order details, no map and no items, so the page
     * has nothing to show.
     */
    val closeCrystalLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    val hideBlockerEventLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    /**
     * Exposed as getNonMapAndImageStateEvent. The first flag is true when the response has neither
     * map nor delivery background. The second is true in that case too, and otherwise true when
     * resolveAspectRatio finds no ratio on the delivery background.
     */
    val dualBooleanEventLiveData: MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?> =
        MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?>()

    /**
     * Native alert requests from AlertActionData; exposed as nativeAlertDialogEventLiveData.
     */
    val alertActionLiveData: MutableLiveData<ConsumableEvent<AlertActionData?>?> =
        MutableLiveData<ConsumableEvent<AlertActionData?>?>()

    val updateEvent: EventLiveData<Void?> = EventLiveData<Void?>()

    /**
     * Blockers of the last response; set on each response while blockerItemsEnabled holds, and
     * again by hideBottomSheet.
     */
    override val blockerItemsLiveData: MutableLiveData<List<BlockerItemData>?> =
        MutableLiveData<List<BlockerItemData>?>()

    /**
     * Fired on a response with a map unless the last API call ran without a loader; exposed as
     * animateMapScale2xTo1x.
     */
    val snackbarLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    /**
     * Switch-order tooltips posted by updateHeader, each at most once per stored preference flag.
     */
    override val tooltipLiveData2: MutableLiveData<ConsumableEvent<TooltipData?>?> =
        MutableLiveData<ConsumableEvent<TooltipData?>?>()

    /**
     * Tab id of another active order the page should switch to, set by handleActiveOrder.
     */
    val deeplinkLiveData: MutableLiveData<ConsumableEvent<String?>?> =
        MutableLiveData<ConsumableEvent<String?>?>()

    @JvmField val bottomSheetEventLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    /**
     * Actions the host runs, together with their postback data and callback (see postCrystalAction
     * and mergeActionPostBody).
     */
    override val crystalActionLiveData: MutableLiveData<ConsumableEvent<CrystalActionObject?>?> =
        MutableLiveData<ConsumableEvent<CrystalActionObject?>?>()

    @JvmField val boolLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val clipboardLiveData: MutableLiveData<ConsumableEvent<CopyToClipboardData?>?> =
        MutableLiveData<ConsumableEvent<CopyToClipboardData?>?>()

    @JvmField val animationLiveData: MutableLiveData<ConsumableEvent<AnimationData?>?> =
        MutableLiveData<ConsumableEvent<AnimationData?>?>()

    /**
     * Gradient below the map; cleared to null when a response has no map.
     */
    override val gradientLiveData: MutableLiveData<GradientColorData?> =
        MutableLiveData<GradientColorData?>()

    val floatLiveData: MutableLiveData<Float?> = MutableLiveData<Float?>()

    /**
     * True when gold is enabled and MQTT is not connected; exposed as shouldEnablePollingLD.
     */
    val booleanSignal: EventLiveData<Boolean?> = EventLiveData<Boolean?>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * PIP data while the app is in picture-in-picture mode, otherwise null (see updatePipState).
     */
    @JvmField val pipDataLiveData: MutableLiveData<PIPData?> = MutableLiveData<PIPData?>()

    /**
     * Rows of the support page rebuilt by updateSnippets; exposed as timelineEvent.
     */
    val rvDataEvent: EventLiveData<List<UniversalRvData>> =
        EventLiveData<List<UniversalRvData>>()

    /**
     * Emitted once per stored response action, right after that action applied the response;
     * exposed as crystalResponseEvent.
     */
    val responseEvent: EventLiveData<CrystalResponseV2> =
        EventLiveData<CrystalResponseV2>()

    val derivedPageActionLiveData: MutableLiveData<CrystalDerivedPageActionData?> =
        MutableLiveData<CrystalDerivedPageActionData?>()

    override val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    override val flagLiveData2: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /** Set when the user taps retry; the same LiveData as [flagLiveData]. */
    val retryClickedLiveData: MutableLiveData<Boolean?>
        get() = flagLiveData

    /** Whether the page loader shows; the same LiveData as [flagLiveData2]. */
    val showLoaderLiveData: MutableLiveData<Boolean?>
        get() = flagLiveData2

    /**
     * Fired after every applySectionVisibility call, whether or not any identifier matched a
     * snippet.
     */
    @JvmField val completionLiveData: MutableLiveData<ConsumableEvent<Boolean?>?> =
        MutableLiveData<ConsumableEvent<Boolean?>?>()

    /**
     * Holds a dimension resource id: base spacing when the crystal type is "v17", femto spacing
     * for any other type; exposed as carouselLiveData.
     */
    val countLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val indexLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()

    /**
     * Posted on every response whose crystal type is "v17"; exposed as bottomSheetStateLiveData.
     */
    val navigateLiveData: MutableLiveData<Unit?> = MutableLiveData<Unit?>()

    /**
     * Delivery background shown in place of a map; null whenever the response has a map.
     */
    val stateLiveData: MutableLiveData<CrystalStateData?> =
        MutableLiveData<CrystalStateData?>()

    /**
     * Peek height in pixels, set by updatePeekState only when the background has an aspect ratio.
     */
    val doubleLiveData: MutableLiveData<Double?> = MutableLiveData<Double?>()

    override val tooltipLiveData: MutableLiveData<ConsumableEvent<TooltipViewData?>?> =
        MutableLiveData<ConsumableEvent<TooltipViewData?>?>()

    val indexLiveData2: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val primaryActionLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()

    /**
     * Receives "dismiss_page" actions and carousel auto-scroll button actions.
     */
    val secondaryActionLiveData: MutableLiveData<ActionItemData?> =
        MutableLiveData<ActionItemData?>()

    val flagLiveData3: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    override val offersLiveData: MutableLiveData<CrystalOffersData?> =
        MutableLiveData<CrystalOffersData?>()

    /**
     * Cleared to null by resetTimerState.
     */
    @JvmField val itemsLiveData: MutableLiveData<MutableList<UniversalRvData>> =
        MutableLiveData<MutableList<UniversalRvData>>()

    /**
     * A timeline state together with the snippet or section id it belongs to.
     */
    val timelineStateLiveData: MutableLiveData<Pair<TimelineStatesData?, String?>?> =
        MutableLiveData<Pair<TimelineStatesData?, String?>?>()

    /**
     * Whether the timer on a snippet shows, paired with that snippet's id.
     */
    val alertLiveData: MutableLiveData<Pair<Boolean?, String?>?> =
        MutableLiveData<Pair<Boolean?, String?>?>()

    val refreshEvent: EventLiveData<Void?> = EventLiveData<Void?>()

    val offersLiveData2: MutableLiveData<CrystalOffersData?> =
        MutableLiveData<CrystalOffersData?>()

    /**
     * Screen height left below the peek, from updatePeekHeight; exposed as peekHeightLiveData2.
     */
    val countLiveData2: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val clearOffersEvent: EventLiveData<Void?> = EventLiveData<Void?>()

    /**
     * Set false by resetTimerState and resetMapAndRefresh; exposed as pollingEnabledLiveData.
     */
    val boolLiveData2: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val disableRefresh: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Runs the map callback and logs that the map missed its time limit; nulling the callback
     * afterwards keeps onMapLoadedCallBackReceived from running it a second time.
     */
    val _runnableMapNotLoaded: () -> Unit = {
        mapLoadedCallback?.invoke()
        OrderTrackingSDK.getCommunicator()
            .logScreenEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_NOT_LOADED_WITHIN_TIME_LIMIT")
        mapLoadedCallback = null
    }

    init {
        MutableSharedFlow<Unit>()
    }

    /**
     * Blockers of the last applied response: cleared and refilled on each response, handed to
     * blockerItemsLiveData, and prepended to rows by every mapper call that receives it.
     */
    val pendingSnippets = ArrayList<BlockerItemData>()

    /**
     * The observer instances below are the exact references registered in the init blocks and
     * unregistered in onCleared, so replacing one of these vars after construction leaves the old
     * instance registered.
     */
    var crystalCallback: CrystalEventObserver = CrystalEventObserver(this, 0)

    val crystalEventHandler = CrystalMqttObserver(this, 0)

    val actionDispatcher = CrystalEventObserver(this, 1)

    var menuCartDelegate = MenuCartEventObserver(this,27)

    var photoPicker = LiveDataObserver(this, 6)

    var chatViewModel = ChatEventObserver(this, 2)

    var chatFragment = ObserverDispatcher(this, 6)

    init {
        // observeForever has no lifecycle owner, so only the removal in onCleared stops this
        // observer from receiving actions.
        repository.getActionLiveData().observeForever(chatFragment)
    }

    var mqttListener = CrystalMqttObserver(this, 1)

    init {
        repository.getMqttLiveData().observeForever(mqttListener)
    }

    var mqttCallback = MqttListener()

    init {
        // Each subscription here has a matching unregister in onCleared with the same key and
        // observer instance.
        val eventBus = EventBus.instance
        eventBus.subscribe(CrystalEventKeys.instance, crystalEventHandler)
        eventBus.subscribe(CrystalUtils.instance, actionDispatcher)
        eventBus.subscribe(TextStyleHelper.KEY_INSTANCE, crystalCallback)
        eventBus.subscribe(ApiConfig.instance, photoPicker)
        eventBus.subscribe(CoroutineResultUtils.instance, menuCartDelegate)
        eventBus.subscribe(MqttEventListener.EventKey, chatViewModel)
    }

    var pageState = PageState()

    val pageStateLiveData = ViewInflater.mapSource(13, repository.getPageStateLiveData())

    val flagPairLiveData: MutableLiveData<Pair<Boolean, Boolean>> =
        MutableLiveData<Pair<Boolean, Boolean>>()

    val configLiveData = ChatEventTracker.map(repository.getConfigLiveData(), androidx.room.a(13))

    override val errorLiveData = ChatEventTracker.map(repository.getErrorLiveData(), androidx.camera.view.l(this, 7))

    /**
     * The repository's response LiveData mapped through ResultMapper; the cast to MediatorLiveData
     * fails at construction if the mapped LiveData is of another type. Many reads use this object,
     * others use crystalResponseLiveData, which is a separate MediatorLiveData.
     */
    val crystalResponse: MediatorLiveData<CrystalResponseV2> =
        ChatEventTracker.map(repository.getCrystalResponseLiveData(), ResultMapper(this, 6)) as MediatorLiveData<CrystalResponseV2>

    val secondaryLiveData = ChatEventTracker.map(repository.getSecondaryLiveData(), androidx.camera.core.n(this, 8))

    val refreshStateLiveData = ChatEventTracker.map(repository.getRefreshLiveData(), androidx.room.u(this, 12))

    val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // ===== Supporting classes =====

    class ExceptionLogger(handler: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(handler) {
        /**
         * Logs each uncaught exception of a coroutine whose context holds this element, through
         * AppUtils.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppUtils.logException(exception)
        }
    }

    /**
     * Reports a tab id as a tracking event; subscribeOrderMqtt hands listener to the MQTT client
     * as its tab id listener, and trackAudioPlayerEvent calls it directly.
     */
    class TabIdSender : TabIdListener {
        override fun sendTabId(tabId: String) {
            val builder = AnalyticsEventBuilder()
            builder.tabId = tabId
            JumboTracker.track(builder.build())
        }
    }

    /**
     * Applies one successful resource to the page. mapCrystalResponse wraps it in
     * pendingResponseAction, so it runs at most once, either at once or after the map wait.
     */
    class CrystalResponseLiveDataAction(
        private val viewmodel: CrystalFragmentV2VMImpl,
        resource: Resource<CrystalResponseV2>,
    ) : () -> Unit {
        private val resource: Resource<CrystalResponseV2> = resource

        override fun invoke() {
            // The page view is tracked only once per view model
            run {
                // hasReportedFailure is set at the end of this block, so the page-viewed events
                // fire once per view model.
                if (!viewmodel.hasReportedFailure) {
                    val tabId = viewmodel.tabId
                    // These ids are read from crystalResponseLiveData's current value, not from
                    // the resource being applied, so they describe the response already held.
                    val resId = viewmodel.crystalResponseLiveData.value?.orderDetails?.resId
                    val status = viewmodel.crystalResponseLiveData.value?.orderDetails?.status?.name

                    val isPickup =
                        BusinessType.TAKEAWAY == viewmodel.crystalResponseLiveData.value?.orderDetails?.businessType
                    // isOfflineData marks a cached response: "cached" is reported for it and
                    // "fresh" otherwise, including when no response is held yet.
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

                    // A second event carrying the same data as a property map; missing status or
                    // restaurant id become empty strings.
                    val clevertapProperties = HashMap<String, Any>()
                    clevertapProperties["Order_Status"] = status ?: ""
                    clevertapProperties["TAB_ID"] = tabId
                    clevertapProperties["Restaurant_ID"] = resId ?: ""
                    clevertapProperties["Page"] = "Crystal"
                    OrderTrackingSDK.getCommunicator().logEvent("Crystal_Page_Viewed", clevertapProperties)
                    viewmodel.hasReportedFailure = true
                }
            }

            run {
                val previousCrystalType: String? = viewmodel.currentTabId
                // Spacing changes only when the crystal type differs from the last one. Example:
                // "v17" then "v16" emits base spacing, then femto spacing; a repeated type emits
                // nothing.
                if ((previousCrystalType == null) ||
                    previousCrystalType != resource.data?.stateConfigData?.crystalType
                ) {
                    viewmodel.currentTabId = resource.data?.stateConfigData?.crystalType
                    viewmodel.countLiveData.value =
                        if ((viewmodel.currentTabId == "v17")) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                }
            }

            // Unlike the spacing above, this posts on every "v17" response, not only when the type
            // changes.
            if (resource.data?.stateConfigData?.crystalType.equals("v17")) {
                viewmodel.navigateLiveData.postValue(Unit)
            }

            // Anchor height comes from the map, else from the delivery background, else 0.5.
            val configuredAnchorHeight = resource.data?.mapData?.anchorHeight
                ?: resource.data?.deliveryBgData?.anchorHeight
            var anchorHeight: Double? = configuredAnchorHeight
            if (anchorHeight == null) {
                anchorHeight = 0.5
            }
            val previousSlideOffsetValue = viewmodel.bottomSheetSlideOffset
            // Example: a previous offset of 0.5 and an anchor of 0.6 make this true, which lets
            // the map-state event below fire even while API calls run without a loader.
            val bottomSheetOffsetNew = (anchorHeight != previousSlideOffsetValue)
            viewmodel.bottomSheetSlideOffset = anchorHeight
            // A response without a tab id keeps the current one.
            viewmodel.tabId = resource.data?.orderDetails?.tabId ?: viewmodel.tabId

            // Update Header
            resource.data?.headerData?.let {
                viewmodel.updateHeader(it)
            }

            // Cleared before refilling, so blockers from earlier responses do not pile up.
            viewmodel.pendingSnippets.clear()
            resource.data?.blockerItems?.let { viewmodel.pendingSnippets.addAll(it) }

            if (viewmodel.blockerItemsEnabled)
                viewmodel.blockerItemsLiveData.value = viewmodel.pendingSnippets

            run {
                if (!viewmodel.apiCallDisabled || bottomSheetOffsetNew) {
                    // Neither map nor background: both flags true. Otherwise the first flag is
                    // false and the second says whether the delivery background lacks an aspect
                    // ratio; a map-only response has no background, so its second flag is true as
                    // well.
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
                viewmodel.shouldShowMap.value = true
                viewmodel.mapDataLiveData.value = mapData
                // A global switch for map smoothing; a map that does not set the flag turns
                // smoothing off.
                MapSmoothingConfig.shouldSmoothenMap = mapData.shouldSmoothenMap ?: false
                if (!viewmodel.apiCallDisabled) viewmodel.snackbarLiveData.value = ConsumableEvent(true)

                val tabId = viewmodel.tabId
                // Missing rider coordinates are reported as 0.0; the first path's pathData is sent
                // as orderStatus, or an empty string when there are no paths.
                val lat: Double? = mapData.riderDetails?.latitude ?: 0.0
                val lng: Double? = mapData.riderDetails?.longitude ?: 0.0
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
                // The payload is serialised to JSON with the SDK's Gson and sent in the status
                // field, under a fixed order id string.
                val payload = OrderTrackingSDK.getGson().toJson(payloadData)
                OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                    eventName = "riderTracking",
                    tabId = tabId,
                    orderId = "ZOMATO_ANDROID_ORDER_DETAILS",
                    status = payload
                )
                viewmodel.gradientLiveData.value = mapData.bottomGradientData

                // A ping is acknowledged as received only when the rider's tracking data has a
                // ping id.
                val pingId = mapData.riderDetails?.trackingData?.pingId
                if (pingId != null) {
                    val lat = mapData.riderDetails?.latitude ?: 0.0
                    val lng = mapData.riderDetails?.longitude ?: 0.0
                    (OrderTrackingSDK.getCommunicator().pingTracker).trackPing(pingId, "received", lat, lng, null)
                }

            } else {
                // No map: hide it and clear the gradient so a previous map's gradient does not
                // stay on screen.
                viewmodel.shouldShowMap.value = false
                viewmodel.gradientLiveData.value = null
            }

            run {
                val items: List<SnippetResponseData>? = resource.data?.items
                if (items != null) {
                    // Rows are built with the pending blockers prepended, the cached visibility,
                    // scroll positions and expanded states; the pair's first value tells the view
                    // whether the last API call ran without a loader.
                    val datas: List<UniversalRvData> = viewmodel.dataMapper.mapItems(
                        responses = items,
                        enabledFlags = viewmodel.enabledFlags,
                        configHolder = viewmodel.configHolder,
                        pageCache = viewmodel.pageCache,
                        carouselCurrentItemFlag = viewmodel.carouselCurrentItemFlag,
                        crystalEnabled = viewmodel.crystalEnabled,
                        mapperConfig = viewmodel.sourceTag,
                        rvType = RVType.CRYSTAL_BOTTOMSHEET_RV,
                        showCarouselSnippet = viewmodel.shouldShowCarouselSnippet(),
                        secondPageCache = viewmodel.extraParams,
                        prependData = viewmodel.pendingSnippets,
                        tabId = viewmodel.tabId,
                        eventParams = viewmodel.eventParams
                    )
                    viewmodel.rvDataLiveData.value = Pair(viewmodel.apiCallDisabled, datas)
                }
            }

            viewmodel.bottomSheetLiveData.value = resource.data?.timelineData?.topTracker

            // Only a present image replaces the previous one.
            if (resource.data?.timelineData?.blurTimelineImage != null) {
                viewmodel.imageLiveData.value = resource.data?.timelineData?.blurTimelineImage!!
            }

            viewmodel.headerItemLiveData.value = resource.data?.timelineData?.footerData

            // Called before the timeline rows are built, so the rows pick up the current explorer
            // title and timer state.
            viewmodel.updateExplorerTimerState()

            // No timeline data empties the timeline rows instead of keeping old ones.
            if (resource.data?.timelineData?.orderStatusTimelineData != null) {
                viewmodel.rvItemsLiveData.value = CrystalDataMapper.mapTimeline(
                    viewmodel.dataMapper,
                    resource.data?.timelineData?.orderStatusTimelineData!!,
                    viewmodel.enabledFlags,
                    viewmodel.configHolder,
                    viewmodel.pageCache,
                    viewmodel.carouselCurrentItemFlag,
                    crystalEnabled = viewmodel.crystalEnabled,
                    mapperConfig = viewmodel.sourceTag,
                    showCarouselSnippet = viewmodel.shouldShowCarouselSnippet(),
                    rvType = RVType.CRYSTAL_TIMELINE_RV,
                    tabId = viewmodel.tabId
                )
            } else {
                viewmodel.rvItemsLiveData.value = emptyList()
            }

            val stateBgData = resource.data?.deliveryBgData
            // A map wins over the delivery background: only one of the two is emitted.
            if (resource.data?.mapData != null) {
                viewmodel.stateLiveData.value = null
            } else {
                viewmodel.stateLiveData.value = stateBgData
            }

            // With showOrderSummary the summary opens and the rest of this branch is skipped:
            // overlays, loading flags and the MQTT subscription are left as they are.
            if (resource.data?.orderDetails?.showOrderSummary == true) {
                val reference = viewmodel.crystalView?.getActivityReference()
                val data = OpenOrderSummaryAction(viewmodel.crystalRepository.crystalResponseLiveData.value?.data?.orderDetails)
                ActionDispatcher.dispatch(reference, ActionItemData(actionData = data))
            } else {
                // Overlay type 0 on both overlays, loading and error flags cleared, then the MQTT
                // subscription follows this response's channels.
                viewmodel.bottomSheetEventLiveData.value = ConsumableEvent(true)
                val overlayData = NitroOverlayData()
                overlayData.setOverlayType(0)
                viewmodel.overlayLiveData.value = overlayData
                val overlayData2 = NitroOverlayData()
                overlayData2.setOverlayType(0)
                viewmodel.overlayLiveData2.value = overlayData2
                viewmodel.isLoading.value = false
                viewmodel.hasError.value = false
                subscribeOrderMqtt(viewmodel, resource.data)
            }
        }
    }

    var stateFlag = false

    /**
     * Reported in the background-to-foreground tracking event only.
     */
    var fallbackCounter = 0

    /**
     * Exposed as showFailureToast.
     */
    val dialogEventLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Pair(true, false) is posted on each MQTT message.
     */
    val fallbackLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * A separate MediatorLiveData from crystalResponse; many methods read the order, map and items
     * from this one.
     */
    override val crystalResponseLiveData = MediatorLiveData<CrystalResponseV2>()

    /**
     * The callback handed to every MQTT subscribe: on foreground it restarts the fallback, and
     * each message stops the fallback and goes to the repository.
     */
    inner class MqttListener : MqttCallback {
        override fun onSubscribed(topic: Array<String>) {}

        // The remote-config flag is read here only for the tracking event; handleFallback checks
        // it again before doing anything.
        @Throws(InitializationException::class)
        override fun onAppForegrounded(timeInBackground: Long) {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getCommunicator(),
                "CRYSTAL_FALLBACK_BG_TO_FG_CALLED",
                timeInBackground.toString(),
                fallbackCounter.toString(),
                "true",
                com.google.firebase.remoteconfig.d.d().c("disable_crystal_fallback").toString(),
            )
            // The configured wait threshold is in seconds
            val threshold =
                if (timeInBackground > 0) crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.bgToFgWaitThreshold else null
            (threshold?.times(1000)?.toLong() ?: 0L).let {
                // stopFallbackTimer runs before handleFallback, so a queued retry is dropped and
                // the new round starts with its count reset. Example: a threshold of 10 after any
                // time in background waits 10000 ms; zero time in background or no threshold means
                // no wait.
                stopFallbackTimer()
                handleFallback(it, false)
            }
        }

        @Throws(InitializationException::class)
        override fun onMessageReceived(message: String?, topic: String?) {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getCommunicator(),
                "CRYSTAL_MESSAGE_RECEIVED",
                message,
            )
            // A message shows MQTT is working, so any pending fallback is stopped first; postValue
            // can be called from any thread.
            stopFallbackTimer()
            fallbackLiveData.postValue(Pair(true, false))
            if (message != null) {
                // A null message still stops the fallback but is not forwarded.
                crystalRepository.handleMqttMessage(message, topic, tabId)
            }
        }
    }

    /**
     * Builds only CrystalFragmentV2VMImpl; extraData becomes the initial order id and host the
     * activity host.
     */
    class ViewModelFactory(
        val tabID: String,
        val repository: CrystalRepository,
        val curator: CrystalDataMapper,
        val mqttClient: ZMqttClient,
        val interactionSource: String,
        val appInstallationChecker: CrystalConfigHolder,
        val extraParams: Map<String, String>? = null,
        val extraData: String?,
        val host: CrystalActivityHost? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class fails with IllegalArgumentException instead of returning
            // an unrelated view model.
            if (!modelClass.isAssignableFrom(CrystalFragmentV2VMImpl::class.java)) {
                throw IllegalArgumentException("Unknown Class Name!")
            }
            return CrystalFragmentV2VMImpl(
                tabID,
                repository,
                curator,
                mqttClient,
                interactionSource,
                appInstallationChecker,
                extraParams,
                extraData,
                host
            ) as T
        }
    }

    /**
     * Polling settings of the last success response; startPolling reads pollingTime in seconds,
     * and onCleared clears it.
     */
    var pollingData: PollingData? = null

    var scrollPosition: Int = 0

    var isFirstResponseHandled: Boolean = false

    var isRefreshing: Boolean = false

    var pageTitle: String? = null

    var crystalHelper: CrystalHelper? = null

    var pendingTabId: String? = null

    var isApiFailureTracked: Boolean = false

    var isPipMode: Boolean = false

    var deepLink: String? = null

    var isExpanded: Boolean? = null

    var isSilentRefresh: Boolean = false

    var retryCount: Int = 0

    var headerTitle: TextData? = null

    var headerSubtitle: TextData? = null

    /**
     * Set on every success response and nulled by whichever path runs it first, so a given
     * response is applied at most once.
     */
    var pendingResponseAction: (() -> Unit)? = null

    /**
     * Set by onMapLoadedCallBackReceived; once true, success responses are applied immediately
     * instead of after the 1.5 s wait.
     */
    var isMapLoaded: Boolean = false

    var isTimelineExpanded: Boolean = false

    var isChatInitialized: Boolean = false

    @JvmField var isMqttConnected: Boolean = false

    /**
     * Subtracted from the clock when a success arrives, to shift the timer snippet by the
     * request's duration; reset to 0 afterwards.
     */
    var requestStartTime: Long = 0L

    var isOffersShown: Boolean = false

    /** The sheet's peek height over the map (px), which the offers over the map are placed against. */
    val bottomOffsetLiveData = MutableLiveData<Float>()

    override fun getBottomOffset(): LiveData<Float> = bottomOffsetLiveData

    override fun onOffersShown() {
        isOffersShown = true
    }

    var offerIndex: Int = 0

    var isPageVisible: Boolean = false

    var isTooltipShown: Boolean = false

    /** Set while the page must not show a blocker's tooltip (a tooltip of its own is up). */
    var isTooltipBlocked: Boolean = false

    /** An app rating blocker asked for the app rating prompt. */
    val appRatingLiveData = MutableLiveData<Boolean>()

    /** A notification permission blocker asked for the notification permission prompt. */
    val notificationPermissionLiveData = MutableLiveData<Boolean>()

    var isBlockerShown: Boolean = false

    var itemCount: Int = 0

    var currentProgress: Double = 0.0

    lateinit var pageSource: String

    val trackedImpressions = HashSet<String>()

    val seenTooltips = HashSet<String>()

    val pollingInterval: Long = 0L

    /** Whether the page refreshes itself after an action's result: the order gives a positive polling time. */
    val shouldPoll: Boolean
        get() = (pollingData?.pollingTime ?: 0L) > 0L

    /** The wait before that refresh, in milliseconds (the order's polling time is in seconds). */
    val pollingDelay: Long
        get() = TimeUnit.SECONDS.toMillis(pollingData?.pollingTime ?: 0L)

    /** The refresh run after an action's result: schedules the page's next poll. */
    val pollingAction: () -> Unit = { startPolling() }

    /** The handler the page's polls are posted on. */
    fun getPollingHandler(): Handler = getFallbackHandler()

    val mqttTimeout: Long = 0L

    val onMapLoaded: () -> Unit = { }

    val onRetry: () -> Unit = { }

    val onRefresh: () -> Unit = { }

    val mapZoomLevel: Float = 0f

    var extraParams: LinkedHashMap<String, Int> = linkedMapOf()

    lateinit var offerTag: String

    lateinit var tipTag: String

    lateinit var chatTag: String

    var serverTimestamp: Long? = null

    lateinit var timerTag: String

    lateinit var mapTag: String

    lateinit var pipTag: String

    /**
     * A main-looper handler made on first use. It is a different Handler from the fallback
     * handler, so startPolling's clearing does not remove posts made through getHandler.
     */
    val handlerDelegate: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Cleared by clearCachedItems and onCleared; getRvDataList returns it cast to a row list.
     */
    val cachedItems = ArrayList<PollDataTrackingDTO>()

    /**
     * Expandable snippet id → expanded flag, written by updateItemBooleanState and given to the
     * mapper so rebuilt rows keep their state.
     */
    val eventParams: LinkedHashMap<String, Boolean> = LinkedHashMap()

    var headerHeight: Int = 0

    /**
     * Timeline footer row; also exposed as itemsLiveData2.
     */
    val headerItemLiveData = MutableLiveData<UniversalRvData?>()

    val refreshMapEvent = MutableLiveData<ConsumableEvent<Boolean?>?>()

    val mapCenterEvent = MutableLiveData<ConsumableEvent<ZLatLng?>?>()

    val actionLiveData2 = MutableLiveData<Boolean?>()

    override val deliveryBgLiveData = MutableLiveData<Triple<Int?, CrystalStateData?, Int?>>()

    override val mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData, ArrayList<Int>>>()

    override val mapVisibilityLiveData = MutableLiveData<Boolean?>()

    val mapActionEvent = MutableLiveData<ConsumableEvent<MapActionData?>?>()

    /** A snippet of the page changed in place (a new rating shown on it), to be rebound once. */
    val snippetUpdateLiveData = MutableLiveData<ConsumableEvent<out UniversalRvData>?>()

    /** The snippet identifiers whose rating follows the user's rating of the order. */
    val crystalSnippetIdentifier: String = "crystal_rating_snippet"
    val ratingSnippetIdentifier: String = "rating_snippet"
    val ratingSnippetV2Identifier: String = "rating_snippet_v2"

    val openTipCartEvent = MutableLiveData<ConsumableEvent<OpenTipCartAction?>?>()

    val instructionsEvent = MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?>()

    val alertLiveData2 = MutableLiveData<ConsumableEvent<AlertData?>?>()

    val notifyItemChangeLiveData = MutableLiveData<ConsumableEvent<UniversalRvData?>?>()

    val calculateRvVisibilityLiveData = EventLiveData<Void?>()

    val clipboardLiveData2 = MutableLiveData<ConsumableEvent<CopyToClipboardData?>?>()

    val boolLiveData3 = MutableLiveData<Boolean?>()

    // Runs the pending response handling if the map has not reported loading in time
    val onDataReady: () -> Unit = {
        pendingResponseAction?.invoke()
        pendingResponseAction = null
    }

    var listener: TabIdSender? = null

    val rvMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

    val bottomContainerVisibilityLiveData = MutableLiveData<Pair<Boolean?, Boolean?>?>()

    val headerMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

    val mapMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

    val timelineMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

    val pipMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

    val responseObserver = ResponseObserver(this)

    /**
     * Reacts to each resource status and always returns resource.data, so error and loading
     * resources that carry data still pass it on to the mapped LiveData.
     */
    fun mapCrystalResponse(resource: Resource<CrystalResponseV2>): CrystalResponseV2? {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // Example: a request that started 3400 ms ago gives 3 s elapsed, since the
                // conversion truncates.
                val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - requestStartTime).toInt()
                // Shift the timer snippet by the time the request took, capped at its max time
                val items = resource.data?.items?.takeIf { it.isNotEmpty() }
                val timerResponse = items?.firstOrNull { it.snippetData is TimerSnippetDataType2 }
                val timerData = (timerResponse?.snippetData as? TimerSnippetDataType2)?.timerData
                if (timerData != null) {
                    val title = timerData.title
                    if (title != null) {
                        val text = timerData.title?.text
                        val remaining: Int? = if (text != null) {
                            // The title text must parse as a whole number, or parseInt throws. The result is
                            // capped at maxTime when it is set, and is not floored. For example,
                            // "120" with 3 s elapsed and maxTime 100 gives 100; "10" with 15 s elapsed gives -5.
                            val value = Integer.parseInt(text) - elapsedSeconds
                            val maxTime = timerData.maxTime
                            if (maxTime != null && value > maxTime) maxTime else value
                        } else {
                            null
                        }
                        // A null result, which comes from a null title text, clears the text.
                        title.text = remaining?.toString()
                    }
                }

                val response = resource.data
                val cacheTabId = response?.orderDetails?.tabId
                // The response is written to the cache on the IO dispatcher only when it names its
                // tab; the coroutine is cancelled with viewModelScope.
                if (response != null && cacheTabId != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        crystalRepository.updateCacheData(cacheTabId, response)
                    }
                }

                // The start time is reset so the next request sets its own, and the server
                // timestamp of this response is kept.
                requestStartTime = 0L
                serverTimestamp = resource.data?.serverTimestamp
                // Set before the branch below so that either the immediate path or the delayed onDataReady
                // can emit it. Each path nulls it after invoking, so the response event is emitted at most
                // once per stored action. The response's header and rows are applied with it.
                pendingResponseAction = {
                    CrystalResponseLiveDataAction(this, resource).invoke()
                    responseEvent.setValue(resource.data)
                }

                val data = resource.data
                // All three empty means nothing to show, so the page is asked to close; the stored
                // action is not run on this path, while polling and the MQTT fallback below are
                // still set up.
                if (data?.orderDetails == null && data?.mapData == null && (data?.items?.size ?: 0) < 1) {
                    closeCrystalLiveData.setValue(ConsumableEvent(true))
                } else if (isMapLoaded) {
                    pendingResponseAction?.invoke()
                    OrderTrackingSDK.getCommunicator().logScreenEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_ALREADY_LOADED")
                    pendingResponseAction = null
                } else {
                    // Otherwise onDataReady runs the stored action after 1500 ms on the main
                    // handler.
                    getHandler().postDelayed({ onDataReady.invoke() }, 1500L)
                }

                // Polling restarts from this response. startPolling empties the fallback handler's
                // queue, so the MQTT fallback below is posted after that clearing and is not lost.
                pollingData = resource.data?.orderDetails?.pollingData
                startPolling()
                handleCrystalResponse(resource.data)
                val crystalWaitThreshold = resource.data?.stateConfigData?.mqttConfig?.crystalWaitThreshold
                if (crystalWaitThreshold != null) {
                    // The wait threshold is in seconds: 8 gives 8000 ms, and toInt drops any
                    // fraction before the multiplication.
                    scheduleMqttFallback((crystalWaitThreshold.toInt() * 1000).toLong())
                }
            }
            Resource.Status.ERROR -> {
                // Failure is tracked once per view model, with ids from the response already held;
                // takeaway orders use the pick-up event name.
                if (!isApiFailureTracked) {
                    val currentResponse = crystalResponseLiveData.value
                    val resId = currentResponse?.orderDetails?.resId
                    val status = crystalResponseLiveData.value?.orderDetails?.status?.name
                    val isTakeaway = BusinessType.TAKEAWAY == crystalResponseLiveData.value?.orderDetails?.businessType
                    OrderTrackingSDK.getCommunicator().trackEvent(
                        if (isTakeaway) "PUCrystalAPIFailure" else "O2CrystalAPIFailure",
                        tabId,
                        resId.toString(),
                        status ?: ""
                    )
                    isApiFailureTracked = true
                }
                // No error overlay and no loading change while in picture-in-picture mode.
                if (!SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
                    if (textPairLiveData.value == null) {
                        overlayLiveData2.setValue(getErrorOverlayData())
                    } else {
                        overlayLiveData.setValue(getErrorOverlayData())
                    }
                    isLoading.setValue(false)
                }
            }
            Resource.Status.LOADING -> {
                // A silent refresh shows nothing; otherwise both overlays go to type 0 and the
                // loading and error flags turn true.
                if (!isSilentRefresh) {
                    loadingLiveData.setValue(ConsumableEvent(true))
                    val overlayData = NitroOverlayData()
                    overlayData.setOverlayType(0)
                    overlayLiveData.setValue(overlayData)
                    val overlayData2 = NitroOverlayData()
                    overlayData2.setOverlayType(0)
                    overlayLiveData2.setValue(overlayData2)
                    isLoading.setValue(true)
                    hasError.setValue(true)
                }
            }
            else -> {}
        }
        return resource.data
    }

    companion object {
        /** Maps a crystal page resource for the response LiveData (see [mapCrystalResponse]); a null resource maps to null. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleCrystalResource(viewModel: CrystalFragmentV2VMImpl, resource: Resource<*>?): CrystalResponseV2? =
            resource?.let { viewModel.mapCrystalResponse(it as Resource<CrystalResponseV2>) }

        // Subscribes to the order's MQTT channels, or unsubscribes when there is no channel or callback
        @JvmStatic
        fun subscribeOrderMqtt(impl: CrystalFragmentV2VMImpl, response: CrystalResponseV2?) {
            // Outcomes: no channel or no name list leads to unsubscribe; names present and a valid
            // client lead to subscribe; names present with an invalid client still give the let
            // chain a non-null value, so the method returns having done neither.
            val subscribe = response?.orderDetails?.mqttData?.subscriberChannel
            if (subscribe != null) {
                val subscribed = subscribe.name?.let { channelList ->
                    impl.mqttCallback?.let { callback ->
                        if (subscribe.isClientValid()) {
                            // Every channel name gets the channel's own qos and time.
                            val finalList = channelList.map {
                                MqttSubscription(it, subscribe.qos, subscribe.time)
                            }
                            // checkNotNull throws IllegalStateException when the username,
                            // password or keep-alive is missing; the background-to-foreground
                            // threshold goes from seconds to milliseconds and is passed as null
                            // when unset.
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

        /**
         * The primary image's ratio is tried first, then the fallback image's; a null state, or
         * neither image having a ratio, gives null.
         */
        @JvmStatic
        fun resolveAspectRatio(stateData: CrystalStateData?): Float? {
            stateData?.primaryImage()?.aspectRatio?.let { return it }
            return stateData?.fallbackImage()?.aspectRatio
        }

        /**
         * Sets a timeline item's text in place: a TextData item gets the new text, a TagData item
         * has its tag text set or created; null items and other types are left alone.
         */
        @JvmStatic
        fun updateTimelineItemText(item: TimelineItem?, text: String?) {
            if (item == null) return
            when (item.item) {
                is TextData -> {
                    val textData = item.item as? TextData
                    if (textData != null) {
                        textData.text = text
                    } else {
                        item.item = TextData(text)
                    }
                }
                is TagData -> {
                    val tagText = (item.item as TagData).tagText
                    if (tagText != null) {
                        tagText.text = text
                    } else {
                        (item.item as TagData).tagText = TextData(text)
                    }
                }
            }
        }
    }

    /**
     * Set by setPaused. It goes to every mapper call, is returned by isCarouselAutoScrollEnabled,
     * and while it is true updateGoogleMapPadding does nothing.
     */
    var crystalEnabled = false

    /**
     * Carousel gallery id from updateCarousalGalleryCurrentItemId, passed to the mappers.
     */
    var sourceTag: String? = null

    var carouselCurrentItemFlag: Boolean? = null

    /**
     * Shared by the gold and view-pager widgets: whichever crosses the threshold first is tracked,
     * and the other is then skipped for this view model.
     */
    var widgetShownTracked = false




    val fallbackAction: () -> Unit = {}

    val visibilityThreshold: Float = 0f

    val titleSubtitleLiveData: MutableLiveData<Pair<TextData, TextData>> = MutableLiveData()

    val pairEventLiveData: MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>> = MutableLiveData()

    val cancelDialogEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    val alertStateLiveData = MutableLiveData<Pair<Boolean, String>>()

    val viewModelHelper: CrystalViewModelHelper = CrystalViewModelHelper(this)

    /**
     * Support-page response that updateSnippets edits while the activity is ready.
     */
    val crystalItemsLiveData: MediatorLiveData<CrystalResponseV2> = MediatorLiveData()

    /**
     * The paused flag is stored as crystalEnabled, and the toolbar stream is set true.
     */
    override fun setPaused(paused: Boolean) {
        crystalEnabled = paused
        actionLiveData2.value = true
    }

    override fun clearCachedItems() {
        cachedItems.clear()
    }

    /**
     * Example: tab "123" gives "GoldPlanTimerStartTimestamp-123"; onCleared removes every key with
     * this prefix once it is older than three days.
     */
    val goldPlanTimerKey: String
        get() = "GoldPlanTimerStartTimestamp-$tabId"

    /**
     * Tracks the first time a gold or view-pager widget is on screen with the sheet at or beyond
     * visibilityThreshold; with the threshold at 0f, any non-negative offset passes.
     */
    override fun updateRvItemSlideOffset(item: UniversalRvData?, slideOffset: Float) {
        if (item is GoldSnippetDataType1) {
            if (!widgetShownTracked && slideOffset >= visibilityThreshold) {
                // A blank action type on the widget is sent as "mark_widget_shown".
                val data = item as GoldSnippetDataType1?
                crystalRepository.trackAction(
                    tabId,
                    if (data?.actionType.isNullOrBlank()) "mark_widget_shown" else CommonsListUtils.nullToEmpty(
                        data?.actionType
                    )
                )
                widgetShownTracked = true
                // The start time is written only when absent, so later sightings of the widget
                // keep the first timestamp.
                if (!SharedPrefsHelper.keys.contains(goldPlanTimerKey)) {
                    SharedPrefsHelper.putLong(goldPlanTimerKey, System.currentTimeMillis())
                }
                // The widget is rebound once so it can show its timer.
                notifyItemChangeLiveData.value = ConsumableEvent(item)
                if (data?.fallbackState != null) {
                    data.currentState?.header?.timer
                }
                val orderDetails =
                    (crystalResponseLiveData.value as CrystalResponseV2?)?.orderDetails
                val resID =
                    (crystalResponseLiveData.value as CrystalResponseV2?)?.orderDetails?.resId
                val sdk = OrderTrackingSDK.getInstance()
                // The order id is the restaurant id as text, "0" when missing.
                val orderId = (resID ?: 0).toString()
                val status = orderDetails?.status?.name ?: ""
                // "1" when the gold header has a timer, "0" otherwise.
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
                        sdk, analyticTapStr, tabId, orderId, status, goldPlanActive, stateName, CommonsListUtils.nullToEmpty(
                            data?.currentState?.header?.title?.text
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
                    if (data?.actionType.isNullOrBlank()) "mark_widget_shown" else CommonsListUtils.nullToEmpty(
                        data?.actionType
                    )
                )
                widgetShownTracked = true
                // The view pager's own tracking data is sent as an impression.
                AppUtils.atomicLibInitProvider?.getAnalyticsTracker()
                    ?.trackImpression(item as TrackingData2)
            }
        }
    }

    /**
     * Recomputed on each call from the gold setting and the client's current connection.
     */
    fun updateFeatureEnabled() {
        booleanSignal.value = OrderSDK.getInstance().orderSdkInterface.isGoldEnabled() && !isMqttConnected()
    }

    /**
     * PIP state follows every update; the header is reapplied only for non-initial data, since
     * applying a response already sets it.
     */
    fun updateData(isInitialData: Boolean) {
        updatePipState(crystalResponseLiveData.value)
        if (!isInitialData) {
            crystalResponseLiveData.value?.headerData?.let { updateHeader(it) }

        }
    }

    fun getOFSEActionLiveData(): MutableLiveData<ConsumableEvent<OFSEAction>> {
        return (ofseActionLiveData) as MutableLiveData<ConsumableEvent<OFSEAction>>
    }

    /** Applies the snippets an action response sent back; see [updateSnippets]. */
    fun processItems(items: List<SnippetResponseData>?) = updateSnippets(items)

    // Replaces each cached snippet that shares an identifier with an incoming one, then refreshes the list
    fun updateSnippets(snippets: List<SnippetResponseData>?) {
        // Set when any incoming snippet replaced a cached one; nothing is re-emitted otherwise.
        var shouldupdate = false
        // With the activity ready, the support page's response is edited and its rows go to
        // rvDataEvent; otherwise the main response is edited and updateRvData rebuilds the sheet.
        if (crystalView != null && crystalView.isActivityReady()) {
            val items = crystalItemsLiveData.value?.items
            snippets?.forEach { snippetResponseData ->
                run {
                    if (items != null) {
                        for ((index, resItem) in items.withIndex()) {
                            // Only the first cached snippet with the same non-null identifier is
                            // replaced. Example: cached A, B, C and incoming B' give A, B', C; an
                            // incoming snippet with no match is dropped.
                            if (resItem.snippetConfig?.identifier != null && resItem.snippetConfig?.identifier == snippetResponseData.snippetConfig?.identifier) {
                                shouldupdate = true
                                // The list is changed in place, so the response object already
                                // holds the new snippet before the reassignment below.
                                items[index] = snippetResponseData
                                break
                            }
                        }
                    }
                }
            }
            if (shouldupdate) {
                crystalItemsLiveData.value?.items = items
                crystalItemsLiveData.value?.items?.let {
                    // Rebuilt as support-page rows with the same caches the sheet uses.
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
                // The sheet's rows are rebuilt from the edited response.
                updateRvData()
            }
        }
    }

    override val itemsLiveData2: MutableLiveData<UniversalRvData?>
        get() = headerItemLiveData

    /**
     * Last crystal type seen, compared on each response to decide whether the spacing changes.
     */
    var currentTabId: String? = null

    /** Set once the page view has been tracked, so later responses do not track it again. */
    var hasReportedFailure = false

    /** Whether blockers the response brings are handed to the page (see [blockerItemsLiveData]). */
    var blockerItemsEnabled = true

    /**
     * Header title and subtitle kept by updateHeader for toggleBottomSheet to restore.
     */
    var leftText: TextData? = null

    var rightText: TextData? = null

    /**
     * Retries posted since the last handleFallback, which resets it to 0.
     */
    var fallbackRetryCount: Int = 0

    var childTooltipShown: Boolean = false

    var childTooltipPending: Boolean = false

    val fallbackRunnable: () -> Unit = {}

    val delayedTask: () -> Unit = {}

    val eventLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    val flagEventLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    val secondaryRvItemsLiveData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()

    val toggleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posts a retry only while fallback is on and the count is below retryCountThreshold. Example:
     * threshold 3 posts three retries and the fourth call tracks the limit instead; a missing
     * threshold counts as 0, so every call reports the limit.
     */
    fun scheduleFallbackRetry(delayMs: Long) {
        if (!fallbackEnabled) return

        val maxRetries =
            crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.retryCountThreshold ?: 0

        if (fallbackRetryCount < maxRetries) {
            fallbackRetryCount += 1

            TrackingHelper.trackEvent(
                OrderTrackingSDK.getCommunicator(),
                "CRYSTAL_FALLBACK_SCHEDULE",
                delayMs.toString(),
                fallbackRetryCount.toString(),
            )

            getFallbackHandler().postDelayed(fallbackRunnable, delayMs)
        } else {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getCommunicator(),
                "CRYSTAL_FALLBACK_REQUEST_LIMIT_REACHED",
                delayMs.toString(),
                fallbackRetryCount.toString(),
                "true",
            )
        }
    }

    override val peekHeightLiveData: MutableLiveData<ConsumableEvent<AlertData>>
        get() = alertDataEventLiveData

    /**
     * Keeps title and subtitle, fills a missing right-button colour, and posts the header;
     * postValue lets this run off the main thread, with observers seeing only the last value
     * posted.
     */
    fun updateHeader(data: HeaderData) {
        leftText = data.title
        rightText = data.subtitle
        val btn = data.rightButton
        // No colour from the server: white when the status-bar text is light, black otherwise,
        // including when that flag is null.
        if (btn?.color == null) {
            data.rightButton?.apply {
                color =
                    when (data.isStatusBarTextColorLight == true) {
                        true -> ColorData("white")
                        else -> ColorData("black")
                    }
            }
        }

        buttonLiveData.postValue(data.rightButton)
        headerLiveData.postValue(data)
        val activeOrders = data.switchOrderData?.activeOrders
        // Example: two active orders make the order switchable; one or none clears the secondary
        // header.
        val isOrderSwitchable = activeOrders != null && activeOrders.size > 1
        if (isOrderSwitchable) {
            secondaryHeaderLiveData.postValue(data)
            data.switchOrderData?.tooltipData?.let {
                val responseData = crystalRepository.crystalResponseLiveData.value?.data
                val orderDetails = responseData?.orderDetails
                // Child orders show the tooltip once per stored flag and not again in this view
                // model once childTooltipShown is set; other orders show it once per their own
                // stored flag.
                if (orderDetails?.isChildOrder == true) {
                    if (SharedPrefsHelper.getBoolean("tour_switch_child_order", false).not() && !childTooltipShown) {
                        tooltipLiveData2.postValue(ConsumableEvent(it))
                        SharedPrefsHelper.putBoolean("tour_switch_child_order", true)
                        childTooltipPending = true
                    }
                } else {
                    if (SharedPrefsHelper.getBoolean("tour_switch_order", false).not()) {
                        tooltipLiveData2.postValue(ConsumableEvent(it))
                        SharedPrefsHelper.putBoolean("tour_switch_order", true)
                    }
                }
            }
        } else {
            secondaryHeaderLiveData.postValue(null)
        }

    }


    override val offersPendingLiveData: MutableLiveData<CrystalOffersData>
        get() = (offersLiveData2) as MutableLiveData<CrystalOffersData>

    override fun isCarouselAutoScrollEnabled(): Boolean = crystalEnabled

    /**
     * A null response changes nothing. PIP data is posted only in PIP mode, null otherwise, and
     * PipState.enabledForOrder follows whether the response carries PIP data at all.
     */
    fun updatePipState(response: CrystalResponseV2?) {
        response ?: return
        if (SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
            response.pipData?.let { pipData ->
                pipDataLiveData.postValue(pipData)
            }
        } else {
            pipDataLiveData.postValue(null)
        }
        PipState.enabledForOrder = (response.pipData != null)
    }

    /**
     * true clears the offers stream and shows the map's offers; false changes nothing; null hides
     * the offers.
     */
    override fun handleOffersToggle(enabled: Boolean?) {
        enabled?.let {
            if (enabled) {
                clearOffersEvent.value = null
                offersLiveData.value =
                    crystalResponseLiveData.value?.mapData?.offersData
            }
        } ?: run {
            offersLiveData.value = null
        }
    }

    /**
     * Applies a visibility action in passes: cache the hide flags, unhide the visible ids, apply
     * radius overrides, hide the rest, then rebuild the list the tapped row belongs to.
     */
    fun applySectionVisibility(action: UpdateSectionVisibilityAction?, result: UniversalRvData?) {
        val visibleIdentifiers = mutableListOf<String?>()
        val invisibleIdentifiers = mutableListOf<String?>()
        val layoutConfig = mutableListOf<CrystalSectionVisibility>()
        action?.sectionVisibilityList?.forEach { item ->
            if (item.shouldCacheVisibilityLocally == true && !item.identifier.isNullOrBlank()) {
                // Locally cached entries only go to pageCache; a null shouldHide is stored as
                // false.
                item.identifier?.let {
                    pageCache[it] = item.shouldHide ?: false
                }
            } else{
                // Globally cached hides are kept in preferences as tab id plus identifier, for
                // example tab "55" and id "promo" give "55promo"; only hides are stored this way.
                if (item.shouldCacheVisibilityGlobally == true && !item.identifier.isNullOrBlank() && item.shouldHide == true) {
                    // Hidden sections are kept in preferences so they stay hidden across pages
                    val sectionId = tabId + item.identifier
                    // A copy of the stored set is edited and written back, rather than the set
                    // just read.
                    val hiddenSections = HashSet(SharedPrefsHelper.getStringSet("crystal_section_visibility_map", HashSet<String>()))
                    hiddenSections.add(sectionId)
                    SharedPrefsHelper.putStringSet("crystal_section_visibility_map", hiddenSections)
                }
            }
        }

        // Only an explicit false counts as visible: true and null both put the identifier in the
        // hidden list.
        action?.sectionVisibilityList?.forEach { item ->
            if (item.shouldHide == false) visibleIdentifiers.add(item.identifier) else invisibleIdentifiers.add(
                item.identifier
            )
            // Items that carry a top or bottom radius also get their corners updated.
            if (item.topRadius != null || item.bottomRadius != null) {
                layoutConfig.add(item)
            }
        }

        val timelineData = crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData
        // The list to edit is picked by where the tapped row lives: the timeline if one of its
        // snippets holds it, the sheet's items otherwise.
        val clickedSnippet = timelineData?.firstOrNull { it.snippetData == result }
        var rvType: RVType = RVType.CRYSTAL_TIMELINE_RV
        if (clickedSnippet == null) rvType = RVType.CRYSTAL_BOTTOMSHEET_RV
        if (visibleIdentifiers.isEmpty()) null else {
            visibleIdentifiers.forEach { id ->
                val dataList = when (rvType) {
                    RVType.CRYSTAL_TIMELINE_RV -> crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData
                    RVType.CRYSTAL_BOTTOMSHEET_RV -> crystalResponseLiveData.value?.items
                    else -> null
                }
                dataList?.forEach { item ->
                    if (item.snippetConfig?.identifier == id) {
                        // Snippets with these identifiers are unhidden; ones already explicitly
                        // visible are left untouched.
                        if (item.snippetConfig?.shouldHide != false) item.snippetConfig?.shouldHide =
                            false
                    }
                }
            }
        }

        if (layoutConfig.isEmpty()) null else {
            layoutConfig.forEach { item ->
                val dataList = when (rvType) {
                    RVType.CRYSTAL_TIMELINE_RV -> crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData
                    RVType.CRYSTAL_BOTTOMSHEET_RV -> crystalResponseLiveData.value?.items
                    else -> null
                }
                dataList?.forEach { data ->
                    if (data.snippetConfig?.identifier == item.identifier) {
                        // Both radii are copied, so a null in the action clears a radius the
                        // snippet had.
                        data.snippetConfig?.topRadius = item.topRadius
                        data.snippetConfig?.bottomradius = item.bottomRadius
                    }
                }
            }
        }

        if (invisibleIdentifiers.isEmpty()) null else {
            invisibleIdentifiers.forEach { id ->
                val dataList = when (rvType) {
                    RVType.CRYSTAL_TIMELINE_RV -> crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData
                    RVType.CRYSTAL_BOTTOMSHEET_RV -> crystalResponseLiveData.value?.items
                    else -> null
                }
                dataList?.forEach { item ->
                    if (item.snippetConfig?.identifier == id) item.snippetConfig?.shouldHide = true
                }
            }
        }

        // Timeline rows are rebuilt after the explorer state is refreshed; sheet rows go through
        // updateRvData.
        when (rvType) {
            RVType.CRYSTAL_TIMELINE_RV -> {
                updateExplorerTimerState()
                crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData?.let { orderStatusTimelineData ->
                    rvItemsLiveData.value = CrystalDataMapper.getRvItems(
                        dataMapper,
                        orderStatusTimelineData,
                        enabledFlags,
                        configHolder,
                        pageCache,
                        carouselCurrentItemFlag,
                        sourceTag,
                        crystalEnabled,
                        rvType,
                        shouldShowCarouselSnippet(),
                        tabId
                    )
                } ?: run {
                    rvItemsLiveData.value = emptyList()
                }
            }

            RVType.CRYSTAL_BOTTOMSHEET_RV -> updateRvData()
            else -> {}
        }
        completionLiveData.value = ConsumableEvent(true)
    }

    override fun clearPendingReset() {
        refreshEvent.value = null
    }

    /**
     * Null data gives no rows; otherwise the mapper builds the snippet's rows with the pending
     * blockers.
     */
    override fun buildTimelineRvData(data: SnippetResponseData?): List<UniversalRvData> {
        return data?.let {
            dataMapper.getRvItemsForSnippet(it, pendingSnippets)
        } ?: emptyList()
    }

    override val bottomSheetStateLiveData: MutableLiveData<Unit>
        get() = (navigateLiveData) as MutableLiveData<Unit>

    fun refreshCrystalPage() {
        refreshPage(true, null)
    }

    /**
     * Falls back to the view model's tab id before the first response.
     */
    override fun getOrderId(): String? = crystalResponse.value?.orderDetails?.tabId ?: tabId

    override fun getHeaderData(): HeaderData? = headerLiveData.value

    /**
     * Scrolling needs at least two timeline rows.
     */
    override fun isTimelineScrollEnabled(): Boolean = (orderStatusTimelineRvLiveData.value?.size ?: 0) > 1

    override fun isDataAvailable(): Boolean = crystalResponse.value != null

    /**
     * Treated as polling, so pageCache is cleared before fetching.
     */
    override fun fetchOrderStatus() = refreshPage(true, null)

    /**
     * A manual refresh keeps pageCache, so locally hidden sections stay hidden.
     */
    override fun onRefresh() = refreshPage(false, null)

    override fun getBottomSheetPeekHeight(): Int? = if (currentTabId?.contains("v17") == true) ResourceHelper.getColor(
        R.color.sushi_indigo_050,
    ) else ResourceHelper.getColor(R.color.sushi_grey_100)

    var connectionMonitor: CrystalConnectionMonitor? = null

    /**
     * Set by runApiCall to the opposite of showLoader; while true, responses skip the snackbar
     * event and, unless the anchor moved, the map-state event.
     */
    var apiCallDisabled = false

    /**
     * Sheet rows paired with whether they came after a loader-less API call; updateRvData always
     * pairs them with true.
     */
    override val rvDataLiveData: MutableLiveData<Pair<Boolean, List<UniversalRvData>>> =
        MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()

    val tipCartLiveData: MutableLiveData<ConsumableEvent<OpenTipCartAction?>?> =
        MutableLiveData<ConsumableEvent<OpenTipCartAction?>?>()

    val secondaryFlagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val fallbackStateLiveData: MutableLiveData<Pair<Boolean?, Boolean?>?> =
        MutableLiveData<Pair<Boolean?, Boolean?>?>()

    /**
     * Replaces the timeline's states in place, emits the first with the snippet id, shows or hides
     * that snippet's timer, reports the timer flag, then re-emits the whole timeline.
     */
    override fun updateTimelineStates(data: UpdateExplorerTimelineStatesActionData) {
        val timelineStates = data.timelineStatesData
        if (timelineStates != null) {
            // The existing list is cleared and refilled, so anything holding it sees the new
            // states.
            crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2?.timelineStatesData?.let {
                it.clear()
                it.addAll(timelineStates)
                it.firstOrNull()?.let { stateData ->
                    if (data.snippetId != null) {
                        timelineStateLiveData.value =
                            Pair<TimelineStatesData?, String?>(stateData, data.snippetId)
                    }
                }
            }
        }

        val orderStatusItem = crystalResponseLiveData.value
            ?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
            ?.let { ListUtils.getOrNull(0, it) as SnippetResponseData? }

        val snippetData = orderStatusItem?.snippetData
        // The timer belongs to the item in the first timeline snippet whose id matches the
        // action's snippet id.
        if (snippetData is SnippetItemListResponse<*>) {
            val itemData = snippetData.itemList?.firstOrNull {
                it is V2ImageTextSnippetType79Data && it.id == data.snippetId
            }

            (itemData as? V2ImageTextSnippetType79Data)
                ?.rightContainer?.timerData?.let {
                    // Only an explicit true hides the timer; null keeps it shown.
                    it.shouldShowTimer = data.shouldHideTimer != true
                }
        }

        val alertData = data.snippetId
        if (alertData != null) {
            alertLiveData.value =
                Pair<Boolean?, String?>(data.shouldHideTimer != true, alertData)
        }

        timelineV2LiveData.value =
            crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2
    }

    /**
     * Tracks the rider rating tap with the order's status, tab and restaurant.
     */
    override fun showCarouselItems(
        name: String?,
        items: ArrayList<*>?,
        riderRating: Int
    ) {
        OrderTrackingSDK.getCommunicator().trackEvent(
            "Crystal_Driver_Rating_Tapped",
            hashMapOf<String, Any?>(
                "Order_Status" to (crystalResponseLiveData.value?.orderDetails?.status?.name ?: ""),
                "TAB_ID" to tabId,
                "Restaurant_ID" to (crystalResponseLiveData.value?.orderDetails?.resId ?: ""),
                "Driver_Rating" to riderRating,
                "Page" to "Crystal"
            )
        )
    }

    /**
     * Posts a tip-cart request that only toggles the shimmer; null visibility counts as false.
     */
    override fun setShimmerVisibility(visibility: Boolean?) {
        tipCartLiveData.postValue(
            ConsumableEvent<OpenTipCartAction?>(
                OpenTipCartAction(
                    orderId = crystalResponseLiveData.value?.orderDetails?.resId,
                    showShimmer = visibility ?: false,
                    tabId = tabId
                )
            )
        )
    }

    fun getTitleLiveData(): MutableLiveData<Pair<TextData?, TextData?>?> = textPairLiveData

    override var utils: CrystalConnectionMonitor?
        get() = connectionMonitor
        set(value) {
            connectionMonitor = value
        }

    /**
     * Builds a tap event from the icon's first tracking entry: parse its common payload, merge the
     * tap payload, and mark expand or collapse in var6.
     */
    override fun trackIconClick(iconData: IconData, selected: Boolean) {
        if (iconData.disableClickTracking()) {
            return
        }

        val orderTrackingHelper = OrderTrackingSDK.getCommunicator()
        val commonPayload =
            iconData.trackingDataList?.firstOrNull()?.commonPayload
        // A null parse result ends tracking here.
        val commonPayload1: HashMap<String, Any?> =
            orderTrackingHelper.gsonFactory.fromJson(
                commonPayload,
                HashMap<String, Any?>()
                    .javaClass
            ) as HashMap<String, Any?>?
                ?: return
        TrackingPayloadProvider.mergeTapPayload(
                iconData.trackingDataList?.firstOrNull()?.eventNames?.tapPayload,
                commonPayload1
            )
        commonPayload1.put(
            "var6",
            if (selected) "expand" else "collapse"
        )
        OrderTrackingSDK.getCommunicator().jumboTracker.track(
            UiKitTracker.buildEvent(
                commonPayload1
            )
        )
    }

    /**
     * Visible: overlay type 0. Hidden: overlay type 2 with size type 1 and progress bar type 0.
     */
    fun setLoaderVisible(visibility: Boolean) {
        if (visibility) {
            val nitroOverlayData = NitroOverlayData().apply {
                overlayType = 0
            }
            overlayLiveData2.value = nitroOverlayData
        } else {
            val overlayData = NitroOverlayData().apply {
                sizeType = 1
                this.overlayType = 2
                progressBarType = 0
            }
            overlayLiveData2.value = overlayData
        }
    }

    fun getSecondaryOverlayLiveData(): MutableLiveData<NitroOverlayData?> = overlayLiveData


    /**
     * Takeaway orders use the pick-up event name; the two values are passed through as extra
     * tracking values.
     */
    fun trackMapCurrentLocationTapped(trackingValue1: String?, trackingValue2: String?) {
        val isTakeaway =
            BusinessType.TAKEAWAY == crystalResponseLiveData.value?.orderDetails?.businessType
        val resId = crystalResponseLiveData.value?.orderDetails?.resId
        val status = crystalResponseLiveData.value?.orderDetails?.status?.name
        OrderTrackingSDK.getCommunicator().trackCrystalEvent(
            if (isTakeaway) "PUCrystalMapCurrentLocationTapped" else "O2CrystalMapCurrentLocationTapped",
            tabId,
            resId.toString(),
            status ?: "",
            trackingValue1,
            trackingValue2
        )
    }

    /**
     * Adds this tab to the stored set read by shouldShowCarouselSnippet; a tab already present
     * leaves the set's size unchanged.
     */
    fun saveCarouselSnippetShown() {
        val shownOrders = SharedPrefsHelper.getStringSet(
            "orrder_id_where_user_carousel_snippet_shown",
            emptySet<String>()
        ) ?: emptySet()
        val mutableSet = shownOrders.toMutableSet()
        mutableSet.add(tabId)
        SharedPrefsHelper.putStringSet(
            "orrder_id_where_user_carousel_snippet_shown",
            mutableSet
        )
    }



    fun getSecondaryHeaderLiveData(): MutableLiveData<HeaderData?> = secondaryHeaderLiveData


    fun getRatingLiveData(): MutableLiveData<Double?> = doubleLiveData

    fun getItemsLiveData(): MutableLiveData<Pair<Boolean, List<UniversalRvData>>> = rvDataLiveData

    /**
     * Refreshes once per matching snippet, so two purchase widgets trigger two fetches.
     */
    override fun refreshPurchaseWidget() {
        for (snippet in crystalResponseLiveData.value?.items ?: emptyList()) {
            if (snippet.snippetConfig?.identifier == "purchase_widget_snippet_1") {
               refreshPage(false, null)
            }
        }
    }

    /**
     * showLoader false marks later responses as coming from a loader-less call until the next
     * runApiCall.
     */
    override fun runApiCall(showLoader: Boolean, callActionData: ApiCallActionData) {
        apiCallDisabled = !showLoader
        crystalRepository.executeApiCall(callActionData)
    }

    override fun postCrystalAction(
        actionData: ActionItemData?,
        postBackParams: UniversalRvData?,
        callback: ActionCallback?
    ) {
        crystalActionLiveData.value = ConsumableEvent(
            CrystalActionObject(actionData, postBackParams, callback)
        )
    }

    /**
     * Delivery instructions send only the first item, and nothing when it is absent; cooking
     * instructions send the whole list, null included.
     */
    override fun showAlternateActions(type: String?, items: ArrayList<*>?) {
        if (type == InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET.value) {
            val instructionData = ListUtils.getOrNull(0, items) as InstructionData?
            if (instructionData != null) {
                crystalRepository.updateDeliveryInstruction(tabId, instructionData)
            }
        } else if (type == InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET.value) {
            crystalRepository.updateCookingInstructions(tabId, items)
        }
    }

    /**
     * The remote-config flag turns the fallback off entirely; otherwise the count restarts and the
     * first retry is scheduled after timeout ms.
     */
    override fun handleFallback(timeout: Long, isFallbackOnly: Boolean) {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("disable_crystal_fallback")) {
            fallbackEnabled = true
            fallbackRetryCount = 0
            // Posts the fallback state: not stopped, and whether the page runs on fallback only.
            fallbackStateLiveData.postValue(Pair<Boolean?, Boolean?>(false, isFallbackOnly))
            scheduleFallbackRetry(timeout)
        }
    }

    /**
     * Picks the state whose trigger window matches the server time and emits it for sectionId
     * unless it is the state id already shown.
     */
    override fun updateTimelineState(sectionId: String?, serverTime: Long, id: String?) {
        crystalResponseLiveData.value?.let { crystalData ->
            crystalData.mapData?.let { mapData ->
                mapData.offersData?.let { offers ->
                    offers.timelineDataV2?.let { timelineData ->
                        timelineData.timelineStatesData?.let { list ->
                            // Trigger times are in seconds, serverTime is in milliseconds.
                            val currentState = list.firstOrNull { state ->
                                val triggerData: TimelineStateData? = state.stateData
                                val startTime = triggerData?.triggerTimeStart
                                val endTime = triggerData?.triggerTimeEnd
                                // Example: serverTime 90500 ms gives 90 s; integer division drops
                                // the remainder.
                                val currentTimeSeconds = serverTime / 1000

                                startTime != null && endTime != null &&
                                        endTime <= currentTimeSeconds && startTime >= currentTimeSeconds
                            }

                            if (currentState != null) {
                                // Emits when id is null or empty, or differs from the found
                                // state's id under a case-sensitive comparison.
                                val shouldUpdate =
                                    !id.equals(currentState.id, ignoreCase = false) || id.isNullOrEmpty()

                                if (shouldUpdate) {
                                    timelineStateLiveData.value =
                                        Pair<TimelineStatesData?, String?>(currentState, sectionId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    var isManualRefresh: Boolean = false

    var baseFragmentContainerHeight: Int = 0

    var blockerItemsShown: Boolean = false

    var lastRefreshTime: Long = 0

    var refreshBlocked: Boolean = false




    var timestamp: Long? = null

    val buttonDataLiveData = MutableLiveData<ButtonData?>()

    val flagsLiveData2 = MutableLiveData<Pair<Boolean, Boolean>>()

    val dataMediatorLiveData = MediatorLiveData<UniversalRvData?>()

    val scrollStateMediatorLiveData = MediatorLiveData<Boolean?>()

    // Tracks a tap on a dish rating.
    override fun openDishRating(dishRatingSnippetData: DishRatingSnippetData) {
        // Dish id is 0 when the click action does not wrap dish data; a missing rating is sent as
        // 0.
        val dishID = (dishRatingSnippetData.clickAction?.actionData as? CrystalDataWrapper)?.dishId ?: 0
        val orderStatus = crystalResponseLiveData.value?.orderDetails?.status?.name
        val map = hashMapOf(
            "Order_Status" to (orderStatus ?: ""),
            "TAB_ID" to tabId,
            "Restaurant_ID" to (crystalResponseLiveData.value?.orderDetails?.resId ?: ""),
            "Dish_ID" to dishID,
            "Food_Rating" to (dishRatingSnippetData.rating ?: 0),
            "Page" to "Crystal"
        )
        OrderTrackingSDK.getCommunicator().logEvent("Crystal_Food_Rating_Tapped", map)
    }

    override val apiResponseLiveData: MutableLiveData<Int?>
        get() = indexLiveData

    /**
     * Maps each PIP state to a tracking entry and payload key: closed and cancelled use "tap",
     * visible uses "impression", and permission results use "impression" with var4 set true or
     * false.
     */
    override fun onPipStateChanged(newState: CrystalActivityV2.PIPState) {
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
            // Nothing is sent without a table name or without an event payload for the chosen key.
            if (chatTrackingData != null && !chatTrackingData.tableName.isNullOrEmpty()) {
                val  eventName = chatTrackingData.eventNames?.getPayload(pipState)
                if (!eventName.isNullOrEmpty()) {
                    val map = HashMap<String, Any?>()
                    TrackingPayloadHelper.addPayloadToMap(chatTrackingData.commonPayload, map)

                    TrackingPayloadHelper.addPayloadToMap(eventName, map)

                    // The permission flag is added last, as an extra.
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

    /**
     * Marks blockers as shown and hands the pending list to the page.
     */
    override fun hideBottomSheet() {
        blockerItemsShown = true
        blockerItemsLiveData.value = pendingSnippets
    }

    val headerLiveData2: HeaderData?
        get() = headerLiveData.value

    /**
     * Example: screen 2400, container 2000 and offset 0.5 give a 1000 px peek; with margin 100 the
     * space below is 2400 − 1000 − 100 = 1300, and the bottom offset is 1000.
     */
    fun updatePeekHeight(sheetBottomMargin: Int) {
        countLiveData2.value = (ViewUtils2.getScreenHeight() - calculatePeekHeight() - sheetBottomMargin)
        bottomOffsetLiveData.value = calculatePeekHeight().toFloat()
    }

    /**
     * Clears rows, turns the polling stream off, clears the timer state id of the first timeline
     * item, then asks the repository for offers again.
     */
    override fun resetTimerState() {
        itemsLiveData.value = null
        boolLiveData2.value = false
        (crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData?.let {
            ListUtils.getItemAt(0, it)
        } as? SnippetResponseData)
            ?.snippetData?.let { ((it as? SnippetItemListResponse<*>)?.itemList?.let { itemList -> ListUtils.getItemAt(0, itemList) } as? V2ImageTextSnippetType79Data)?.rightContainer?.timerData?.setCurrentTimerStateId(
            null)
        }
        crystalRepository.refreshOffers()
    }

    val flagsLiveData: MutableLiveData<Pair<Boolean, Boolean>>
        get() = flagsLiveData2

    override fun isMqttConnected(): Boolean {
        return mqttClient.isConnected()
    }

    fun setStateListener(connectionMonitor: CrystalConnectionMonitor) {
        this.connectionMonitor = connectionMonitor
    }

    override val scrollStateLiveData: MediatorLiveData<Boolean?>
        get() = scrollStateMediatorLiveData

    fun getVisibilityLiveData3(): MutableLiveData<CrystalStateData?> {
        return stateLiveData
    }

    /**
     * A polling refresh clears pageCache, and any refresh records its time and fetches. The
     * initial order id and extra params go with the first fetch only and are nulled after it.
     */
    override fun refreshPage(
        isPolling: Boolean,
        data: RefreshCrystalPageData?
    ) {
        isManualRefresh = !isPolling
        if (isPolling) {
            pageCache.clear()
        }
        lastRefreshTime = System.currentTimeMillis()
        // The activity may be gone; the enabled check then receives null.
        val activity = crystalView?.getActivityReference()?.get() as Activity?
        val orderingListener = com.library.zomato.ordering.init.OrderActionHandler.instance
        crystalRepository.fetchCrystalData(
            tabId,
            orderingListener?.isEnabledFor(activity) == true,
            interactionSource,
            data,
            extraParams2,
            orderId
        )
        orderId = null
        extraParams2 = null
    }

    /**
     * Clears everything pending on the shared handler, including retries, earlier polls and the
     * delayed blocker post, then posts one poll after pollingTime seconds, e.g. 30 gives 30000 ms;
     * a missing or non-positive time posts nothing.
     */
    override fun startPolling() {
        getFallbackHandler().removeCallbacksAndMessages(null)
        val interval = pollingData?.pollingTime
        if (interval != null && interval > 0) {
            val pollingTime = interval;
            val pollRunnable = PollTrackingRunnable(this, pollingTime)
            getFallbackHandler().postDelayed(pollRunnable, TimeUnit.SECONDS.toMillis(pollingTime));
        }
    }

    override fun stopPolling() {
        getFallbackHandler().removeCallbacksAndMessages(null)
        // configHolder is dropped too, so later mapper calls receive a null config.
        configHolder = null
    }

    override val stickyLiveData: MutableLiveData<Boolean?>
        get() = collapseLiveData

    override val loaderLiveData2: MutableLiveData<ConsumableEvent<CopyToClipboardData?>?>
        get() = clipboardLiveData

    /**
     * Recomputes the sheet offset so the background image fits above the sheet, then emits the
     * peek height and the new state.
     */
    override fun updatePeekState(
        tabCount: Int?,
        newState: CrystalStateData?,
        sheetBottomMargin: Int?
    ) {
        if (resolveAspectRatio(newState) != null) {
            val updatedFragmentHeight = tabCount?.let { it + (sheetBottomMargin ?: 0) } ?: 0
            val baseHeight = (ViewUtils2.getScreenHeight() - updatedFragmentHeight).toFloat()
            val idealSheetHeight =
                ViewUtils2.getScreenWidth().toFloat() / (resolveAspectRatio(newState) ?: 1.0f)
            val idealHeightWithMargin = idealSheetHeight - (sheetBottomMargin ?: 0)
            // Example: tabCount 150, margin 50, screen 2400 × 1080, ratio 1.2, container 2000:
            // base 2200, image 900, minus margin 850, offset 1 − 1350/2000 = 0.325, peek 1350. A
            // zero container height makes this division infinite, so
            // updateBaseFragmentContainerheight must run first.
            bottomSheetSlideOffset =
                1 - ((baseHeight - idealHeightWithMargin).toDouble() / baseFragmentContainerHeight)
            doubleLiveData.value = calculatePeekHeight().toDouble()
        }
        // Emitted even without an aspect ratio, with the current peek.
        deliveryBgLiveData.value = (Triple(tabCount, newState, calculatePeekHeight()))
    }

    override val voidEvent2: EventLiveData<Void?>
        get() = clearOffersEvent

    override fun blockRefresh(value: Boolean) {
        refreshBlocked = value
    }

    /**
     * Only when the response has blocker data: a runnable built from it is posted after
     * blockerData.delay seconds, 0 when unset; startPolling removes it if it has not run yet.
     */
    override fun expandBottomSheet() {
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

    override val crystalResponseEvent: EventLiveData<CrystalResponseV2>
        get() = responseEvent

    /**
     * Example: container 2000 and offset 0.325 give 1350; toInt drops any fraction.
     */
    override fun calculatePeekHeight(): Int {
        return (baseFragmentContainerHeight * (1 - bottomSheetSlideOffset)).toInt()
    }

    override val peekHeightLiveData2: MutableLiveData<Int?>
        get() = countLiveData2

    val dataLiveData: MediatorLiveData<UniversalRvData?>
        get() = dataMediatorLiveData

    var isChatClicked: Boolean = false

    var isCallClicked: Boolean = false

    val lastCrystalFetchTimeKey: String = ""

    var lastCrystalFetchTime: Long? = null

    val ratingActionType: String = ""

    val openAppRatingEvent: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    override val voidEvent: EventLiveData<Void> = EventLiveData()

    val isExplorerShown: MutableLiveData<Boolean> = MutableLiveData()

    val isExplorerActive: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns true when the action was consumed here. Types that set handled to false fall through
     * to the action-type switch; some of them, such as chat, call, map, tip and derived-page
     * actions, have already done their own work first.
     */
    override fun handleRvAction(
        actionData: ActionItemData?,
        universalRvData: UniversalRvData?,
        rvType: RVType?,
        callback: ActionCallback?
    ): Boolean {
        var handled = true

        when (val data = actionData?.actionData) {
            is UpdateSectionVisibilityAction -> {
                applySectionVisibility(data, universalRvData)
            }
            is NextPageDataSelectPaymentMethod -> {
                val activityWeakReference = crystalView?.getActivityReference()
                // The tab id is attached before the payment page opens.
                data.setTabId(tabId)
                ActionDispatcher.dispatch(activityWeakReference, actionData)
                OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                    "O2CrystalPayOnlineImpression",
                    tabId,
                    (crystalResponse.value?.orderDetails?.resId ?: 0).toString(),
                    crystalResponse.value?.orderDetails?.status?.name ?: "",
                    data.amount?.toString() ?: ""
                )
            }
            is com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction -> {
                instructionsLiveData.value = ConsumableEvent(dataMapper.getDeliveryInstructionsData(data))
            }
            is AddCookingInstructionAction -> {
                instructionsLiveData.value = ConsumableEvent(dataMapper.getCookingInstructionsData(data))
            }
            is OpenAppRatingAction -> {
                // A visibility update carried by the rating action is applied first, then the
                // rating event fires.
                applySectionVisibility(data.actionItem?.actionData as? UpdateSectionVisibilityAction, universalRvData)
                openAppRatingEvent.value = ConsumableEvent(true)
                data.actionItems?.forEach {
                    if (it.actionType == ratingActionType) {
                        OrderTrackingSDK.getCommunicator().aeroBarHelper.removeAeroBar("CRYSTAL")
                        lastCrystalFetchTime?.let { fetchTime -> SharedPrefsHelper.putLong(lastCrystalFetchTimeKey, fetchTime) }
                    }
                }
            }
            is AlertActionData -> {
                alertActionLiveData.value = ConsumableEvent(data)
            }
            is DeeplinkActionData -> {
                // A tap on the chat support snippet is tracked with whether a call was tapped
                // before.
                crystalResponse.value?.items?.forEach {
                    if (it.snippetConfig?.identifier == "CHAT_SUPPORT" && it.snippetData == universalRvData) {
                        isChatClicked = true
                        OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                            if (crystalResponse.value?.orderDetails?.businessType == BusinessType.TAKEAWAY) "PUCrystalChatButtonTapped" else "O2CrystalChatButtonTapped",
                            tabId,
                            crystalResponse.value?.orderDetails?.resId.toString(),
                            (if (isCallClicked) 1 else 0).toString(),
                            crystalResponse.value?.orderDetails?.status?.name ?: ""
                        )
                    }
                }
                handled = false
            }
            is CallAction -> {
                if (universalRvData is CrystalSnippetDataType1) {
                    var callSource: String? = null
                    // The tapped snippet's identifier decides the source, "RIDER" or "MERCHANT";
                    // nothing is tracked when neither matches, and a later match overwrites an
                    // earlier one.
                    crystalResponse.value?.items?.forEach {
                        if (it.snippetConfig?.identifier == "RIDER_INFO" && it.snippetData is CrystalSnippetDataType1 && it.snippetData == universalRvData) {
                            callSource = "RIDER"
                        } else if (it.snippetConfig?.identifier == "RES_INFO" && it.snippetData is CrystalSnippetDataType1 && it.snippetData == universalRvData) {
                            callSource = "MERCHANT"
                        }
                    }

                    callSource?.let {
                        isCallClicked = true
                        OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                            if (crystalResponse.value?.orderDetails?.businessType == BusinessType.TAKEAWAY) "PUCrystalCallButtonTapped" else "O2CrystalCallButtonTapped",
                            tabId,
                            crystalResponse.value?.orderDetails?.resId.toString(),
                            (if (isChatClicked) 1 else 0).toString(),
                            crystalResponse.value?.orderDetails?.status?.name ?: "",
                            it
                        )
                        OrderTrackingSDK.getCommunicator().trackEvent(
                            "Crystal_Restaurant_Call_Tapped",
                            HashMap<String, Any>().apply {
                                put("Restaurant_ID", crystalResponse.value?.orderDetails?.resId ?: "")
                                put("Order_Status", crystalResponse.value?.orderDetails?.status?.name ?: "")
                                put("Page", "Crystal")
                            }
                        );
                    }
                }
                handled = false
            }
            is CrystalActionApiData -> {
                // The callback is passed only when it is an ActionApiCallback, otherwise null.
                crystalRepository.performActionApi(data, callback as? ActionApiCallback)
            }
            is UpdateCrystalSnippetActionData -> {
                updateSnippets(data.items)
            }
            is RatingAlertAction -> {
                OrderTrackingSDK.getCommunicator().handleRatingAlertAction(
                    actionData,
                    crystalView?.getActivityReference()?.get() as Activity?
                )
            }

            is AlertData -> {
                alertDataEventLiveData.value = ConsumableEvent(data)
            }

            is DeliveryInstructionAction -> {
                ActionDispatcher.dispatch(crystalView?.getActivityReference(), actionData)
            }

            is GenericBottomSheetData -> {
                primaryActionLiveData.value = actionData
            }
            is MapActionData -> {
                mapActionEventLiveData.value = ConsumableEvent(data)
                handled = false
            }
            is PostOrderReviewActionData -> {
                ActionDispatcher.dispatch(crystalView?.getActivityReference(), actionData, universalRvData)
            }
            is CopyToClipboardData -> {
                clipboardLiveData.value = ConsumableEvent(data)
            }
            is AnimationData -> {
                val animationData = data as? AnimationData
                animationData?.let {
                    animationLiveData.value = ConsumableEvent(it)
                } ?: run {
                    handled = false
                }
            }
            is OFSEAction -> {
                val action = data as? OFSEAction
                // Filled with this order's tab id, restaurant id (0 when missing), a fixed source
                // and the postback params before it is emitted.
                action?.apply {
                    orderId = this@CrystalFragmentV2VMImpl.tabId
                    resId = crystalResponse.value?.orderDetails?.resId ?: 0
                    source = "O2_CRYSTAL"
                    postbackParams = crystalResponse.value?.orderDetails?.postbackParams
                }
                ofseActionLiveData.value = ConsumableEvent(action)
            }
            is AddressUpdateActionData -> {
                val activityWeakReference = crystalView?.getActivityReference()
                data.setAddressId(crystalResponse.value?.orderDetails?.crystalAddressId)
                ActionDispatcher.dispatch(activityWeakReference, actionData)
            }
            is PostOrderCartActionData -> {
                val clickAction = data as? PostOrderCartActionData
                val activityWeakReference = crystalView?.getActivityReference()
                // Filled with this order's tab id, restaurant id and current address id before
                // dispatch.
                clickAction?.apply {
                    tabId = this@CrystalFragmentV2VMImpl.tabId
                    resId = this@CrystalFragmentV2VMImpl.resId
                    oldAddressId = crystalResponse.value?.orderDetails?.crystalAddressId
                }
                ActionDispatcher.dispatch(
                    activityWeakReference,
                    ActionItemData(actionData = clickAction)
                )
            }
            is OpenTipCartAction -> {
                val action = data as OpenTipCartAction
                val rvData = universalRvData as? ZTipPillViewData
                // Filled with restaurant id, tab id, status and the tapped pill's tipping data.
                action?.apply {
                    resId = crystalResponse.value?.orderDetails?.resId
                    orderID = this@CrystalFragmentV2VMImpl.tabId
                    orderStatus = crystalResponse.value?.orderDetails?.status?.toString()
                    setMostTippedAmount(rvData?.mostTippedAmount)
                    setMostTippedAmount(rvData?.bottomContainer != null)
                }
                openTipCartEventLiveData.postValue(ConsumableEvent(action))
                handled = false
            }
            is CrystalDerivedPageActionData -> {
                // Derived page data is cleared before the action goes to the page.
                crystalRepository.updateDerivedPageData(null)
                derivedPageActionLiveData.postValue(data)
                handled = false
            }
            is OpenGalleryActionData -> {
                ActionDispatcher.dispatch(crystalView?.getActivityReference(), actionData, universalRvData)
            }
            is ExploreCrystalOffers -> {
                // The explorer state is refreshed only while the explorer has not been played for
                // this tab.
                if (!SharedPrefsHelper.getBoolean("explorer_played$tabId", false)) {
                    updateExplorerTimerState()
                }
                val rawOrderTimeline = crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                if (rawOrderTimeline != null) {
                    AtomicLibProviderStore.provider?.getAnalyticsTracker()?.trackAction(data)
                    isExplorerShown.value = true
                    isExplorerActive.value = true
                    rvItemsLiveData.value = CrystalDataMapper.buildTimelineItems(
                        dataMapper, rawOrderTimeline, enabledFlags, configHolder, pageCache, carouselCurrentItemFlag,
                        sourceTag, crystalEnabled, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                    )
                }
            }
            is List<*> -> {
                val actionList = data as? List<*>
                // A list is handled item by item only when its first element is an action;
                // otherwise it falls through.
                if (actionList?.let { ListUtils.getItemOrNull(0, it) } is ActionItemData) {
                    actionList?.forEach { item ->
                        if (item is ActionItemData) {
                            handleAction(item, universalRvData)
                        }
                    }
                } else {
                    handled = false
                }
            }
            else -> {
                handled = false
            }
        }

        // Actions not consumed above are resolved by their action type.
        if (!handled) {
            // Resolved by action type; unknown types return false.
            when (actionData?.actionType) {
                "mark_order_delivered" -> {
                    crystalRepository.markOrderDelivered(tabId)
                }
                "donate_otof" -> {
                    crystalRepository.performOtofAction(tabId, "donate_otof")
                }
                "claim_otof" -> {
                    crystalRepository.performOtofAction(tabId, "claim_otof")
                }
                "enter_crystal_explorer" -> {
                    updateExplorerTimerState()
                    // First run of the explorer for this tab: show it and track the trigger.
                    if (!SharedPrefsHelper.getBoolean("explorer_played$tabId", false)) {
                        val rawOrderTimeline =
                            crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                        rawOrderTimeline?.let {
                            isExplorerShown.value = true
                            isExplorerActive.value = true
                            OrderTrackingSDK.getCommunicator().trackCrystalEvent(
                                "O2CrystalExplorerTriggerEvent",
                                tabId,
                                resId,
                                orderStatus
                            )
                            rvItemsLiveData.value = CrystalDataMapper.buildTimelineItems(
                                dataMapper, rawOrderTimeline, enabledFlags, configHolder, pageCache, carouselCurrentItemFlag,
                                sourceTag, crystalEnabled, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                            )
                        }
                    } else {
                        // Example: 12000 ms left gives 12 s, above 5, so the first timeline item's
                        // timer resumes at 12 and the explorer is shown again; 4 s left does
                        // nothing.
                        var currentExplorerTime = 1000L
                        // Only refresh the explorer when more than 5 seconds remain on its timer.
                        if ((SharedPrefsHelper.getLong("explorer_end_time$tabId", 0L) - System.currentTimeMillis()) / currentExplorerTime > 5L) {
                            if (SharedPrefsHelper.getLong(
                                    "explorer_end_time$tabId",
                                    0L
                                ) != 0L
                            ) {
                                val rawOrderTimeline =
                                    crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                                val firstSnippet = rawOrderTimeline?.let { ListUtils.getItemOrNull(0, it) }
                                val itemListResponse = firstSnippet?.snippetData as? SnippetItemListResponse<*>
                                val firstItem = itemListResponse?.itemList?.let { ListUtils.getItemOrNull(0, it) }
                                (firstItem as? V2ImageTextSnippetType79Data)?.let {
                                    it.rightContainer?.timerData?.apply {
                                        lastCurrentTime =
                                            ((SharedPrefsHelper.getLong(
                                                "explorer_end_time$tabId",
                                                0L
                                            ) - System.currentTimeMillis()) / currentExplorerTime)
                                    }
                                }
                            }
                            val rawOrderTimeline =
                                crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                            rawOrderTimeline?.let {
                                isExplorerShown.value = true
                                isExplorerActive.value = true
                                rvItemsLiveData.value = CrystalDataMapper.buildTimelineItems(
                                    dataMapper, rawOrderTimeline, enabledFlags, configHolder, pageCache, carouselCurrentItemFlag,
                                    sourceTag, crystalEnabled, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                                )
                            }
                        }
                    }
                    // Returns false even after showing the explorer.
                    return false
                }
                "dismiss_page" -> {
                    secondaryActionLiveData.value = actionData
                }
                else -> return false
            }
        }
        return true
    }

    private var bottomSheetHeight: Int = 0

    /**
     * Flipped by toggleBottomSheet; read by collapseBottomSheet and isBottomSheetExpanded.
     */
    private var isBottomSheetExpanded = false

    private val mapActionLiveData: MutableLiveData<ConsumableEvent<MapActionData>> =
        MutableLiveData()

    override val shouldShowMap = MutableLiveData<Boolean>()

    override val actionItemLiveData2 = MediatorLiveData<ActionItemData>()

    override val crystalStateLiveData = MediatorLiveData<Any?>()

    private val mediatorDataSource = MediatorLiveData<Any?>()

    private val bool: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val modifyBottomSheetLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var bottomSheetState: Int = 0

    fun getAnimationLiveData(): MutableLiveData<ConsumableEvent<AnimationData>> {
        return (animationLiveData) as MutableLiveData<ConsumableEvent<AnimationData>>
    }


    fun getImageLiveData(): MutableLiveData<ImageData> {
        return imageLiveData
    }


    override val resetMapLiveData: LiveData<ConsumableEvent<Boolean>>
        get() = (loadingLiveData) as LiveData<ConsumableEvent<Boolean>>

    override fun getBottomSheetEventLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return (bottomSheetEventLiveData) as MutableLiveData<ConsumableEvent<Boolean>>
    }

    override val animateMapScale2xTo1x: LiveData<ConsumableEvent<Boolean>>
        get() = (snackbarLiveData) as LiveData<ConsumableEvent<Boolean>>

    override val calculateRvChildVisibilityPercentEvent: LiveData<Void>
        get() = (calculateRvVisibilityLiveData) as LiveData<Void>

    override val showToolbarShimmerLiveData: LiveData<Boolean>
        get() = (hasError) as LiveData<Boolean>

    override val orderStatusContainerLiveData: LiveData<HeaderData?>
        get() = headerLiveData

    override val orderStatusTimelineRvLiveData: LiveData<List<UniversalRvData>>
        get() = rvItemsLiveData


    override val crystalMapLiveData: LiveData<MapData>
        get() = mapDataLiveData



    /**
     * Same value as calculatePeekHeight.
     */
    override val deliveryBgDataBottomPadding: Int
        get() = ((1 - bottomSheetSlideOffset) * baseFragmentContainerHeight).toInt()


    override val currentBottomsheetState: Int
        get() = bottomSheetState


    override fun getBottomSheetHeight(): Int {
        return bottomSheetHeight
    }

    override fun setBottomSheetHeight(height: Int) {
        bottomSheetHeight = height
    }

    override val bottomSheetTopGradientData: MutableLiveData<GradientColorData>
        get() = (gradientLiveData) as MutableLiveData<GradientColorData>

    override val updateGradientHeightWithSlideOffsetLD: MutableLiveData<Float>
        get() = (floatLiveData) as MutableLiveData<Float>

    override val modifyBottomSheetHeight: MutableLiveData<Boolean>
        get() = modifyBottomSheetLiveData

    override val showFailureToast: LiveData<ConsumableEvent<Boolean>>
        get() = dialogEventLiveData

    override val showShimmerLiveData: LiveData<Boolean>
        get() = (isLoading) as LiveData<Boolean>

    override val shouldEnablePollingLD: LiveData<Boolean>
        get() = (booleanSignal) as LiveData<Boolean>

    override fun handleBottomSheetDrag() {
        calculateRvVisibilityLiveData.value = null
    }

    override fun getNonMapAndImageStateEvent(): LiveData<ConsumableEvent<Pair<Boolean, Boolean>>> {
        return (dualBooleanEventLiveData) as LiveData<ConsumableEvent<Pair<Boolean, Boolean>>>
    }

    /**
     * Only when the height differs from the computed peek and the last map-state event was a map
     * or background one: re-emit it with the second flag true.
     */
    override fun handleIfAnchorHeightHasChanged(anchorHeight: Int) {
        // do below logic when anchor height has changed
        if (anchorHeight != calculatePeekHeight()) {
            if (dualBooleanEventLiveData.value?.content?.first == false)
                dualBooleanEventLiveData.value =
                    ConsumableEvent(Pair(false, true))
        }
    }

    override val openGoogleMapsEvent: LiveData<ConsumableEvent<MapActionData>>
        get() = mapActionLiveData

    /** The customer's location opens in the maps app; an unknown coordinate opens nothing. */
    override fun openCustomerLocation(latitude: String, longitude: String) {
        val lat = latitude.toDoubleOrNull() ?: return
        val lng = longitude.toDoubleOrNull() ?: return
        mapActionLiveData.value = ConsumableEvent(MapActionData(lat, lng))
    }

    override val tipRiderEvent: LiveData<ConsumableEvent<OpenTipCartAction>>
        get() = (tipCartLiveData) as LiveData<ConsumableEvent<OpenTipCartAction>>


    /**
     * Another order's tab opens through a deeplink event; the same tab or a missing one toggles
     * the sheet.
     */
    override fun handleActiveOrder(order: ActiveOrder) {
        order?.orderDetails?.tabId?.takeIf { it != tabId }?.let {
            deeplinkLiveData.value = ConsumableEvent(it)
        } ?: run {
            toggleBottomSheet()
        }
    }

    override fun toggleBottomSheet() {
        // The toggle works only while the order-switch header is shown.
        val btIsExpandedShouldMapShadow = secondaryHeaderLiveData.value != null
        if (!btIsExpandedShouldMapShadow) {
            return
        }

        refreshLiveData.value = !isBottomSheetExpanded
        collapseLiveData.value = !isBottomSheetExpanded
        // Collapsing restores the stored title and subtitle.
        if (isBottomSheetExpanded) textPairLiveData.value = Pair(leftText, rightText)
        isBottomSheetExpanded = !isBottomSheetExpanded
    }

    override val tipLiveData2: MediatorLiveData<Any?>
        get() = mediatorDataSource

    @Throws(InitializationException::class)
    override fun canStartAppUpdate(updateInfo: a): Boolean {
        // Enable for only specific scenarios
        val isFlexibleSupported = (updateInfo?.a == 2) &&
                updateInfo.a(c.c()) != null
        // Only when the check above passes does the SDK's in-app update setting decide.
        if (!isFlexibleSupported) {
            return false
        }

        OrderTrackingSDK.instance().sdkCallback
        val enableIAU = OrderSDK.getInstance().sdkConfig.isInAppUpdateEnabled()

        return enableIAU
    }

    fun getPipDataLiveData(): MutableLiveData<PIPData> {
        return (pipDataLiveData) as MutableLiveData<PIPData>
    }

    fun getBooleanEventLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return booleanEventLiveData
    }


    /**
     * Marks the map loaded so later success responses apply at once; the map callback runs once
     * and is cleared.
     */
    @Throws(InitializationException::class)
    override fun onMapLoadedCallBackReceived(isMapLoaded: Boolean) {
        getFallbackHandler().removeCallbacks {
            onDataReady()
        }
        this.isMapLoaded = true
        mapLoadedCallback?.invoke()
        OrderTrackingSDK.instance().logEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_LOADED_AFTER_RESPONSE")
        mapLoadedCallback = null
    }

    fun getActionItemLiveData(): MutableLiveData<ActionItemData> {
        return (actionItemLiveData) as MutableLiveData<ActionItemData>
    }



    override val carouselLiveData: MutableLiveData<Int>
        get() = (countLiveData) as MutableLiveData<Int>

    override val pollingEnabledLiveData: MutableLiveData<Boolean>
        get() = (boolLiveData2) as MutableLiveData<Boolean>

    /**
     * Remembers a section's scroll index for later row builds; a null section is ignored.
     */
    override fun scrollToItem(idx: Int, sectionId: String?) {
        sectionId?.let {
            extraParams[it] = idx
        }
    }

    override fun trackAudioPlayerEvent(tabId: String) {
        listener?.sendTabId(tabId)
    }

    override val timelineEvent: EventLiveData<List<UniversalRvData>>
        get() = (rvDataEvent) as EventLiveData<List<UniversalRvData>>

    /**
     * Removes this view model's MQTT callback from the client.
     */
    fun unregisterMqttListener() {
        mqttCallback?.let {
            mqttClient?.unregisterCallback(it)
        }
    }

    override val toolbarLiveData: MutableLiveData<Boolean>
        get() = (actionLiveData2) as MutableLiveData<Boolean>

    fun getRvDataList(): ArrayList<UniversalRvData> {
        return (cachedItems) as ArrayList<UniversalRvData>
    }


    override val retryLiveData: MutableLiveData<Boolean>
        get() = (flagLiveData) as MutableLiveData<Boolean>

    override val notifyItemChangeOnAdapter: LiveData<ConsumableEvent<UniversalRvData>>
        get() = (notifyItemChangeLiveData) as LiveData<ConsumableEvent<UniversalRvData>>

    override val nativeAlertDialogEventLiveData: LiveData<ConsumableEvent<AlertActionData>>
        get() = (alertActionLiveData) as LiveData<ConsumableEvent<AlertActionData>>

    fun getTimelineLiveData3(): MutableLiveData<TimelineDataType1> {
        return timelineLiveData
    }

    override fun onBottomSheetToggleRequested() {
        toggleBottomSheet()
    }


    fun getCompletionLiveData(): MutableLiveData<ConsumableEvent<Boolean>> {
        return (completionLiveData) as MutableLiveData<ConsumableEvent<Boolean>>
    }

    fun getBoolLiveData(): MutableLiveData<Boolean> {
        return bool
    }

    override val closeCrystalEventLiveData: LiveData<ConsumableEvent<Boolean>>
        get() = (closeCrystalLiveData) as LiveData<ConsumableEvent<Boolean>>

    /**
     * Active means one of four statuses; no response counts as inactive.
     */
    fun isOrderActive(): Boolean {
        return crystalResponseLiveData.value?.orderDetails?.status in listOf(
            OrderStatus.ON_THE_WAY,
            OrderStatus.IN_KITCHEN_RIDER_ASSIGNED,
            OrderStatus.IN_KITCHEN_RIDER_ARRIVED,
            OrderStatus.RUNNR_PLACING_ORDER
        )
    }

    /**
     * This is a no-op while the response or its items are null. dataMapper must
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
                    configHolder = configHolder,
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

    fun showOffersIfRequired() {
        // offers are shown only while the "play" flag for this tab is not set
        if (!SharedPrefsHelper.getBoolean(tabId + "play", false)) {
            // Clears the offers stream first, then shows the map's offers.
            clearOffersEvent.value = null
            offersLiveData2.value = crystalResponseLiveData.value?.mapData?.offersData
        }
    }

    /**
     * PIP needs a status other than payment incomplete, delivered or rejected, PIP data, and a
     * hidden carousel; no status means no PIP.
     */
    fun shouldShowPip(): Boolean {
        return crystalResponseLiveData.value?.orderDetails?.status?.let {
            it !in listOf(OrderStatus.PAYMENT_INCOMPLETE, OrderStatus.DELIVERED, OrderStatus.REJECTED)
        } == true && crystalResponseLiveData.value?.pipData != null && !isCarouselVisible
    }

    /**
     * Drops offers and the directions button from the current response, resets and reloads through
     * the repository, then runs fallbackAction after intervalMs.
     */
    override fun resetMapAndRefresh() {
        boolLiveData2.value = false
        crystalResponseLiveData.value?.mapData?.offersData = null
        crystalResponseLiveData.value?.mapData?.directionsButton = null
        crystalRepository!!.resetData()
        crystalRepository!!.reloadData()
        getFallbackHandler().postDelayed(
            {
                fallbackAction()
            },
            intervalMs
        )
    }

    /**
     * Detaches the forever observers and bus subscriptions, stops polling and handler work, then
     * decides this tab's gold timer key and prunes old timer keys.
     */
    override fun onCleared() {
        listener = null
        if (crystalRepository!!.getActionLiveData().hasObservers()) {
            chatFragment?.let {
                crystalRepository!!.getActionLiveData().removeObserver(it)
            }
        }
        if (crystalRepository!!.getMqttLiveData().hasObservers()) {
            mqttListener?.let {
                crystalRepository!!.getMqttLiveData().removeObserver(it)
            }
        }
        EventBus.run {
            unregister(CrystalEventKeys.instance, crystalEventHandler)
            unregister(CrystalUtils.instance, actionDispatcher)
            unregister(TextStyleHelper.KEY_INSTANCE, crystalCallback)
            unregister(ApiConfig.instance, photoPicker)
            unregister(CoroutineResultUtils.instance, menuCartDelegate)
            unregister(MqttEventListener.EventKey, chatViewModel)
        }
        pollingData = null
        // Clears everything on the shared handler, including pending retries and polls.
        getFallbackHandler().removeCallbacksAndMessages(null)
        cachedItems.clear()
        super.onCleared()

        // This tab's gold timer key is kept only while its widget's state is "waiting".
        val gpItem = rvDataLiveData.value?.second?.firstOrNull { it is GoldSnippetDataType1 }
        val pausableTimer = (gpItem as? GoldSnippetDataType1)
        val shouldSave = pausableTimer?.getCurrentState()?.getState() == "waiting"
        // The timer key for the current screen is removed unless the timer read above is
        // waiting.
        val key = goldPlanTimerKey
        if (!shouldSave) SharedPrefsHelper.remove(key)

        // Example: a timer key stored four days ago is past 259200000 ms and removed; one from two
        // days ago stays.
        SharedPrefsHelper.preferences.all?.keys?.forEach { key ->
            if (key.startsWith("GoldPlanTimerStartTimestamp")) {
                val startTime = SharedPrefsHelper.getLong(key, 0L)
                val currentTime = System.currentTimeMillis()
                if (currentTime - startTime > 3 * 24 * 60 * 60 * 1000) { // 3 days in milliseconds
                    SharedPrefsHelper.remove(key)
                }
            }
        }
    }

    /**
     * Must be assigned before getLocationLiveData is read, or the lateinit access throws.
     */
    @get:JvmName("locationLiveDataValue")
    lateinit var locationLiveData: MutableLiveData<ConsumableEvent<ZLatLng>>

    override fun toggleCarouselAutoScroll(autoScrollBtnActionData: ActionItemData) {
        secondaryActionLiveData.value = autoScrollBtnActionData
    }

    /**
     * The user id defaults to 0 when not stored.
     */
    override fun trackAudioViewClickEvent(tagId: String?) {
        OrderTrackingSDK.getCommunicator().locationFacade.helpers.getAddressId().let { addressId ->
            OrderTrackingSDK.getCommunicator().instructionsTracker.tracker.trackAudioViewClick("${SharedPrefsHelper.getInt("uid", 0)}", "$addressId", tagId)
        }
    }

    override fun updateBaseFragmentContainerheight(height: Int) {
        baseFragmentContainerHeight = height
    }

    override fun updateBottomSheetState(state: Int) {
        this.bottomSheetState = state
    }

    override fun updateCarousalGalleryCurrentItemId(
        carouselGalleryUniqueId: String?,
        isSnippetGesture: Boolean?
    ) {
        // Only an explicit false updates the id and flag; true or null are ignored.
        if (false == isSnippetGesture) {
            sourceTag = carouselGalleryUniqueId
            carouselCurrentItemFlag = isSnippetGesture
        }
    }

    /**
     * Skipped while crystalEnabled. Padding positions 1 and 3 hold top and bottom; a missing
     * bottom uses the peek height, e.g. 1000 px for container 2000 at offset 0.5.
     */
    override fun updateGoogleMapPadding(topPadding: Int?, bottomPadding: Int?) {
        if(!crystalEnabled)
            mapDataAndPaddingLiveData.value = Pair(mapDataLiveData.value, arrayListOf(0, topPadding
                ?: 0, 0, bottomPadding ?: (baseFragmentContainerHeight * (1 - bottomSheetSlideOffset)).toInt())) as Pair<MapData, ArrayList<Int>>
    }

    /**
     * Parses the action's post body and the incoming JSON, lets incoming keys overwrite, writes
     * the merged body back, then posts the action.
     */
    override fun mergeActionPostBody(clickAction: ActionItemData?, jsonString: String?, callback: InstructionsSnippetView.InteractionListener?) {
        if (clickAction?.actionData is PostBodyHolder) {
            var postBodyParams: MutableMap<String, Any?> = ActionDispatcher.parseToMap((clickAction.actionData as? PostBodyHolder)?.postBody)
            val newPostBodyParams: MutableMap<String, Any?> = ActionDispatcher.parseToMap(jsonString)
            (clickAction.actionData as? PostBodyHolder)?.apply {
                postBodyParams.putAll(newPostBodyParams)
                postBody = OrderTrackingSDK.getJsonSerializer().serialize(postBodyParams)
            }
        }
        // The action is posted even when it carries no post body.
        postCrystalAction(clickAction, null, callback)
    }

    override fun getLocationLiveData(): MutableLiveData<ConsumableEvent<ZLatLng>> {
        return locationLiveData
    }

    override fun dismissCarouselSnippetIcon(){
        SharedPrefsHelper.setBoolean("is_user_carousel_snippet_coss_icon_clicked", true)
    }


    /**
     * Reads and writes refreshLiveData; only true counts as visible.
     */
    override var isCarouselVisible: Boolean
        get() = refreshLiveData.value == true
        set(value) {
            refreshLiveData.value = value
        }

    // Updates the first timeline snippet's title and timer state to the state whose trigger window
    // contains the remaining explorer time (in seconds).
    fun updateExplorerTimerState(){
        // Only with a stored explorer end time for this tab; the remaining time is (end − now) /
        // 1000 s and must be positive.
        if (SharedPrefsHelper.getLong("explorer_end_time" + "$tabId", 0) != 0L) {
            (crystalResponseLiveData.value as? CrystalResponseV2)?.apply {
                (mapData?.offersData?.timelineDataV2?.orderStatusTimelineData?.let { ListUtils.getItemOrNull(0, it) } as? SnippetResponseData?)?.apply {
                    ((snippetData as? SnippetItemListResponse<*>)?.itemList?.let { ListUtils.getItemOrNull(0, it) } as? V2ImageTextSnippetType79Data)?.apply {
                        val currentTimePlusMinutes = (SharedPrefsHelper.getLong(
                            "explorer_end_time" + "$tabId",
                            0
                        ) - System.currentTimeMillis()) / 1000
                        if (currentTimePlusMinutes > 0) {
                            (crystalResponseLiveData.value as? CrystalResponseV2)?.apply {
                                mapData?.offersData?.timelineDataV2?.timelineStatesData?.firstOrNull {
                                    it.stateData?.triggerTimeStart != null && it.stateData.triggerTimeEnd != null && it.stateData.triggerTimeEnd!! <= currentTimePlusMinutes && it.stateData.triggerTimeStart!! >= currentTimePlusMinutes
                                }?.let {
                                    titleData = it.stateData?.titleData
                                    (rightContainer as? RightContainerData)?.timerData?.currentTimerStateId =
                                        it.id
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs, removes the queued retry and turns fallback off, so no retry is scheduled until
     * handleFallback runs again.
     */
    override fun stopFallbackTimer(){
        OrderTrackingSDK.getCommunicator().logEvent("CRYSTAL_STOP_FALLBACK")
        getFallbackHandler().removeCallbacks(fallbackRunnable)
        fallbackEnabled = false
    }

    /**
     * Throws NullPointerException when the global handler is not a CrystalGlobalHandler.
     */
    fun getFallbackHandler(): Handler {
        return crystalGlobalHandler!!.value
    }

    /** The handler the MQTT fallback runs on; the same as [getFallbackHandler]. */
    @get:JvmName("fallbackHandlerValue")
    val fallbackHandler: Handler
        get() = getFallbackHandler()

    /**
     * Merges new tracking params over the stored ones; the activity's store is used while the
     * activity is ready, the fallback store otherwise.
     */
    override fun saveTrackingParams(trackingParams: String?) {
        val trackingParamsInMap: MutableMap<String, Any?> =
            ActionDispatcher.parseToMap(trackingParams)
        val masterTrackingParamsInMap: MutableMap<String, Any?> =
            ActionDispatcher.parseToMap(
                if (crystalView?.isActivityReady() == true)
                    crystalRepository.getActivityTrackingParams()
                else crystalRepository.getFallbackTrackingParams()
            )
        masterTrackingParamsInMap.putAll(trackingParamsInMap)
        val masterTrackingParams =  OrderTrackingSDK.getJsonSerializer().serialize(masterTrackingParamsInMap)
        if (crystalView?.isActivityReady() == true) {
            crystalRepository.saveActivityTrackingParams(masterTrackingParams)
        } else {
            crystalRepository.saveFallbackTrackingParams(masterTrackingParams)
        }
    }

    // The carousel snippet is shown until its cross icon is clicked, for at most 3 distinct orders.
    fun shouldShowCarouselSnippet(): Boolean {
        val isCarouselSnippetCrossIconClicked: Boolean = SharedPrefsHelper.getBoolean("is_user_carousel_snippet_coss_icon_clicked", false)
        val orderIdSet: Set<String> = SharedPrefsHelper.getStringSet("orrder_id_where_user_carousel_snippet_shown", emptySet()) ?: emptySet()
        // Example: shown on orders A, B, C: tab B gives true, tab D false; after the cross icon,
        // false everywhere.
        return !isCarouselSnippetCrossIconClicked && (orderIdSet.contains(tabId) || orderIdSet.size < 3)
    }



    fun getSnippetVisibilityLiveData(): MutableLiveData<Boolean> {
        return (isRetryingLiveData) as MutableLiveData<Boolean>
    }

    /**
     * Data that is not a BgColorProvider, or has a null id, is ignored; a null isExpanded is
     * stored as false.
     */
    override fun updateItemBooleanState(data: ExpandableSnippet?, isExpanded: Boolean?) {
        (data as? BgColorProvider)?.id?.apply {
            eventParams[this] = isExpanded ?: false
        }
    }

    /**
     * Connected: no-connection type 1; offline: 0. Both retry via fetchOrderStatus after a toast;
     * size type 5, overlay type 1.
     */
    fun createNitroOverlayData(): NitroOverlayData {
        val nitroOverlayData = NitroOverlayData()
        if (NetworkUtils.isConnected()) {
            nitroOverlayData.ncvType = 1
            nitroOverlayData.ncvRefreshClickListener = View.OnClickListener { v ->
                Toast.makeText(
                    v.context,
                    "Refresh click",
                    Toast.LENGTH_SHORT
                ).show()
                fetchOrderStatus()
            }
        } else {
            nitroOverlayData.ncvType = 0
            nitroOverlayData.ncvRefreshClickListener = View.OnClickListener { v ->
                Toast.makeText(
                    v.context,
                    "Bg click",
                    Toast.LENGTH_SHORT
                ).show()
                fetchOrderStatus()
            }
        }
        nitroOverlayData.sizeType = 5
        nitroOverlayData.overlayType = 1
        return nitroOverlayData
    }


    /** The top part's delivery timeline: the same stream as [timelineV2LiveData]. */
    override val timelineLiveData2: MutableLiveData<*>
        get() = timelineV2LiveData

    /** Actions the page asks its host to run: the stream [actionItemLiveData2] carries. */
    override val actionLiveData: LiveData<ActionItemData>
        get() = actionItemLiveData2

    /**
     * An order-tracking message that came over MQTT (see [CrystalMqttObserver], which runs this off
     * the main thread). A message for another order is ignored; one for this order fetches the
     * page again, with the status of the last mapped response.
     */
    fun processMqttTrackingMessage(payload: MqttCrystalTrackingMessagePayload) {
        // A payload without a tab id counts as this order's.
        if (payload.tabId != null && payload.tabId != tabId) return
        crystalRepository.fetchCrystal(tabId, crystalResponse.value?.orderDetails?.status?.name ?: "")
    }

    /** The restaurant of the order on the page, or "0" before the first response. */
    override val resId: String
        get() = (crystalResponseLiveData.value)?.orderDetails?.resId?.toString() ?: "0"

    /** The status name of the order on the page, or "" before the first response. */
    override val orderStatus: String?
        get() = crystalResponseLiveData.value?.orderDetails?.status?.name ?: ""

    /** The header's title and subtitle (see [getTitleLiveData]). */
    override val title: MutableLiveData<*>
        get() = textPairLiveData

    /** The page's rows (see [itemsLiveData]). */
    override val items: MutableLiveData<*>
        get() = itemsLiveData

    override fun isBottomSheetExpanded(): Boolean = isBottomSheetExpanded

    /** Whether the map has reported that it loaded. */
    override val onMapLoadedCallBackReceived: Boolean
        get() = isMapLoaded

    /** Collapses the bottom sheet; a collapsed sheet stays as it is. */
    override fun collapseBottomSheet() {
        if (isBottomSheetExpanded) toggleBottomSheet()
    }

    /** Keeps the height of the page's toolbar (header). */
    override fun updateToolbarHeight(height: Int) {
        // Kept in the field and emitted for the offers over the map.
        headerHeight = height
        toolbarHeightLiveData.value = height
    }

    /** The header's measured height counts as the toolbar's. */
    override fun updateHeaderHeight(offsetHeight: Int, data: com.zomato.crystal.data.CrystalSnippetData?, heightOffset: Int?) {
        updateToolbarHeight(offsetHeight)
    }

    /** The toolbar's height as the offers over the map read it. */
    val toolbarHeightLiveData = MutableLiveData<Int>()

    override fun getToolbarHeight(): LiveData<Int> = toolbarHeightLiveData

    override fun getOfferLiveData(): MutableLiveData<*> = offersLiveData

    override fun trackCurrentLocationTapped(lat: String, lng: String) = trackMapCurrentLocationTapped(lat, lng)

    /** The main-thread handler the page's delayed emissions are posted on. */
    fun getHandler(): Handler = handlerDelegate.value

    /** The overlay shown when the page fails to load (see [createNitroOverlayData]). */
    fun getErrorOverlayData(): NitroOverlayData = createNitroOverlayData()

    /** Applies a fetched page beyond its emission: the picture-in-picture state follows it. */
    fun handleCrystalResponse(response: CrystalResponseV2?) {
        updatePipState(response)
    }

    /**
     * Gives MQTT [delayMs] to connect: if it is still not connected by then, the page falls back
     * to fetching itself (see [handleFallback]).
     */
    fun scheduleMqttFallback(delayMs: Long) {
        // Connection is checked when the delay ends, not when posted; e.g. 8000 ms later and still
        // disconnected starts the fallback with no extra wait.
        getFallbackHandler().postDelayed({
            if (!isMqttConnected()) handleFallback(0L, false)
        }, delayMs)
    }
}
