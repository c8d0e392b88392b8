package com.zomato.crystal.viewmodel;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.map;
import androidx.lifecycle.viewModelScope;
import com.library.zomato.ordering.menucart.views.ObserverDispatcher;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver;
import com.zomato.chatsdk.activities.fragments.ChatFragmentObserver;
import com.zomato.chatsdk.viewmodels.ChatViewModelObserver;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.common.ConsumableEvent;
import com.zomato.commons.common.EventLiveData;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.commons.network.Resource;
import com.zomato.crystal.data.BusinessType;
import com.zomato.crystal.data.CrystalActionObject;
import com.zomato.crystal.data.CrystalDerivedPageActionData;
import com.zomato.crystal.data.CrystalOffersData;
import com.zomato.crystal.data.CrystalResponseV2;
import com.zomato.crystal.data.CrystalStateData;
import com.zomato.crystal.data.HeaderData;
import com.zomato.crystal.data.InstructionsDataWrapper;
import com.zomato.crystal.data.MapData;
import com.zomato.crystal.data.PIPData;
import com.zomato.crystal.data.PollingData;
import com.zomato.crystal.data.TimelineDataV2;
import com.zomato.crystal.data.TimelineStatesData;
import com.zomato.crystal.data.TooltipData;
import com.zomato.crystal.init.OrderTrackingSDK;
import com.zomato.crystal.repository.CrystalRepository;
import com.zomato.crystal.util.CrystalConfigHolder;
import com.zomato.crystal.util.CrystalDataMapper;
import com.zomato.crystal.util.CrystalHelper;
import com.zomato.crystal.view.CrystalActivityHost;
import com.zomato.mqtt.ZMqttClient;
import com.zomato.ui.atomiclib.data.AlertData;
import com.zomato.ui.atomiclib.data.GradientColorData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.TooltipViewData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.AnimationData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.action.AlertActionData;
import com.zomato.ui.lib.data.action.BlockerItemData;
import com.zomato.ui.lib.data.action.CopyToClipboardData;
import com.zomato.ui.lib.data.action.MapActionData;
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem;
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction;
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction;
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6;
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1;
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Triple;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.launch;

class CrystalFragmentV2VMImpl(
    var tabId: String,
    val crystalRepository: CrystalRepository,
    val dataMapper: CrystalDataMapper?,
    var mqttClient: ZMqttClient?,
    var orderId: String?,
    var configHolder: CrystalConfigHolder?,
    var extraParams2: Map<String?, String?>? = null,
    var interactionSource: String?,
    val crystalView: CrystalActivityHost? = null,
) : ViewModel(), CrystalFragmentVM {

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
  var pendingResponseAction: (() -> Unit)? = null
  var isMapLoaded: Boolean = false
  var isTimelineExpanded: Boolean = false
  var isChatInitialized: Boolean = false
  var isMqttConnected: Boolean = false
  var requestStartTime: Long = 0L
  var isOffersShown: Boolean = false
  var offerIndex: Int = 0
  var isPageVisible: Boolean = false
  var isTooltipShown: Boolean = false
  var isBlockerShown: Boolean = false
  var itemCount: Int = 0
  var currentProgress: Double = 0.0
  lateinit var pageSource: String
  val trackedImpressions = HashSet<String>()
  val seenTooltips = HashSet<String>()
  val pollingInterval: Long = 0L
  val mqttTimeout: Long = 0L
  val onMapLoaded: () -> Unit = { }
  val onRetry: () -> Unit = { }
  val onRefresh: () -> Unit = { }
  val pageCache: LinkedHashMap<*,*> = LinkedHashMap<Any?,Any?>()
  val mapZoomLevel: Float = 0f
  var extraParams: LinkedHashMap<*,*>? = null
  lateinit var offerTag: String
  lateinit var tipTag: String
  lateinit var chatTag: String
  var serverTimestamp: Long? = null
  lateinit var timerTag: String
  lateinit var mapTag: String
  lateinit var pipTag: String
  /**
   * Created on first use and bound to the main looper, so posted callbacks always run on the main
   * thread.
   */
  val handlerDelegate: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
  var cachedItems: ArrayList<*>? = ArrayList<Any?>()
  val eventParams: LinkedHashMap<*,*> = LinkedHashMap<Any?,Any?>()
  var headerHeight: Int = 0

  val rvItemsLiveData = MutableLiveData<List<UniversalRvData?>?>()
  val headerItemLiveData = MutableLiveData<UniversalRvData?>()
  val imageLiveData = MutableLiveData<ImageData?>()
  val timelineLiveData = MutableLiveData<TimelineDataType1?>()
  val refreshMapEvent = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val mapCenterEvent = MutableLiveData<ConsumableEvent<ZLatLng?>?>()
  val actionLiveData2 = MutableLiveData<Boolean?>()
  val bottomSheetLiveData = MutableLiveData<CrystalSnippetDataType6?>()
  val deliveryBgLiveData = MutableLiveData<Triple<Int?, CrystalStateData?, Int?>?>()
  val mapDataLiveData = MutableLiveData<MapData?>()
  val mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData?, ArrayList<Int>?>?>()
  val timelineV2LiveData = MutableLiveData<TimelineDataV2?>()
  val mapVisibilityLiveData = MutableLiveData<Boolean?>()
  val mapActionEvent = MutableLiveData<ConsumableEvent<MapActionData?>?>()
  val snippetUpdateLiveData = MutableLiveData<Pair<Boolean?, List<UniversalRvData?>?>?>()
  val openTipCartEvent = MutableLiveData<ConsumableEvent<OpenTipCartAction?>?>()
  val instructionsEvent = MutableLiveData<ConsumableEvent<InstructionsDataWrapper?>?>()
  val actionItemLiveData = MutableLiveData<ActionItemData?>()
  val textPairLiveData = MutableLiveData<Pair<TextData?, TextData?>?>()
  val headerLiveData = MutableLiveData<HeaderData?>()
  val buttonLiveData = MutableLiveData<ButtonData?>()
  val secondaryHeaderLiveData = MutableLiveData<HeaderData?>()
  val alertLiveData2 = MutableLiveData<ConsumableEvent<AlertData?>?>()
  val dialogEventLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val notifyItemChangeLiveData = MutableLiveData<ConsumableEvent<UniversalRvData?>?>()
  val overlayLiveData = MutableLiveData<NitroOverlayData?>()
  val overlayLiveData2 = MutableLiveData<NitroOverlayData?>()
  val isLoading = MutableLiveData<Boolean?>()
  val hasError = MutableLiveData<Boolean?>()

  val refreshLiveData = MutableLiveData<Boolean?>()

  val collapseLiveData = MutableLiveData<Boolean?>()
  val isRetryingLiveData = MutableLiveData<Boolean?>()
  val loadingLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val ofseActionLiveData = MutableLiveData<ConsumableEvent<OFSEAction?>?>()
  val closeCrystalLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val hideBlockerEventLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val dualBooleanEventLiveData = MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?>()
  val alertActionLiveData = MutableLiveData<ConsumableEvent<AlertActionData?>?>()
  val calculateRvVisibilityLiveData = EventLiveData<Void?>()
  val blockerItemsLiveData = MutableLiveData<List<BlockerItemData?>?>()
  val snackbarLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val tooltipLiveData2 = MutableLiveData<ConsumableEvent<TooltipData?>?>()
  val deeplinkLiveData = MutableLiveData<ConsumableEvent<String?>?>()
  val bottomSheetEventLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val actionLiveData = MutableLiveData<ConsumableEvent<CrystalActionObject?>?>()
  val boolLiveData = MutableLiveData<Boolean?>()
  val clipboardLiveData2 = MutableLiveData<ConsumableEvent<CopyToClipboardData?>?>()
  val animationLiveData = MutableLiveData<ConsumableEvent<AnimationData?>?>()
  val gradientLiveData = MutableLiveData<GradientColorData?>()
  val floatLiveData = MutableLiveData<Float?>()
  val booleanSignal = EventLiveData<Boolean?>()
  val pipDataLiveData = MutableLiveData<PIPData?>()
  val rvDataEvent = EventLiveData<List<UniversalRvData?>?>()
  val responseEvent = EventLiveData<CrystalResponseV2?>()
  val derivedPageActionLiveData = MutableLiveData<CrystalDerivedPageActionData?>()
  val flagLiveData = MutableLiveData<Boolean?>()
  val flagLiveData2 = MutableLiveData<Boolean?>()
  val completionLiveData = MutableLiveData<ConsumableEvent<Boolean?>?>()
  val countLiveData = MutableLiveData<Int?>()
  val indexLiveData = MutableLiveData<Int?>()
  val navigateLiveData = MutableLiveData<Unit?>()
  val stateLiveData = MutableLiveData<CrystalStateData?>()
  val doubleLiveData = MutableLiveData<Double?>()
  val tooltipLiveData = MutableLiveData<ConsumableEvent<TooltipViewData?>?>()
  val indexLiveData2 = MutableLiveData<Int?>()
  val primaryActionLiveData = MutableLiveData<ActionItemData?>()
  val secondaryActionLiveData = MutableLiveData<ActionItemData?>()
  val flagLiveData3 = MutableLiveData<Boolean?>()
  val offersLiveData = MutableLiveData<CrystalOffersData?>()


  val itemsLiveData = MutableLiveData<List<UniversalRvData?>?>()
  val timelineStateLiveData = MutableLiveData<Pair<TimelineStatesData?, String?>?>()
  val alertLiveData = MutableLiveData<Pair<Boolean?, String?>?>()
  val refreshEvent = EventLiveData<Void?>()
  val offersLiveData2 = MutableLiveData<CrystalOffersData?>()
  val countLiveData2 = MutableLiveData<Int?>()
  val clearOffersEvent = EventLiveData<Void?>()
  val boolLiveData2 = MutableLiveData<Boolean?>()

  val boolLiveData3 = MutableLiveData<Boolean?>()

  // Runs the pending response handling if the map has not reported loading in time
  val onDataReady: () -> Unit = {
    pendingResponseAction?.invoke()
    pendingResponseAction = null
  }

  val pendingSnippets = ArrayList<Any?>()

  var crystalCallback: CrystalEventObserver? = null

  val crystalEventHandler = CrystalMqttObserver(this)

  val actionDispatcher = CrystalEventObserver(this, this)

  var menuCartDelegate: ObserverDispatcher? = null

  var photoPicker: LiveDataObserver? = null

  var chatViewModel: ChatViewModelObserver? = null

  var chatFragment: ChatFragmentObserver? = null

  var mqttListener: CrystalMqttObserver? = null

  var mqttCallback: MqttMessageCallback? = null

  var listener: TabIdSender? = null

  val rvMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

  val bottomContainerVisibilityLiveData = MutableLiveData<Pair<Boolean?, Boolean?>?>()

  val headerMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

  val mapMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

  /**
   * The mapping runs inside a MediatorLiveData, so mapCrystalResponse and its side effects run
   * only while this LiveData has an active observer, once per repository emission.
   */
  val crystalResponseLiveData: LiveData<CrystalResponseV2?> =
    crystalRepository.getCrystalResponseLiveData().map { resource -> mapCrystalResponse(resource) }

  val timelineMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

  val pipMediatorLiveData: LiveData<Any?> = MutableLiveData<Any?>()

  val responseObserver = ResponseObserver(this)

  /**
   * Turns each repository emission into UI state for its status and always returns resource.data.
   * Observers therefore receive null while loading or on error whenever the resource has no data.
   */
  fun mapCrystalResponse(resource: Resource<CrystalResponseV2>): CrystalResponseV2? {
    when (resource.status) {
      Resource.Status.SUCCESS -> {
        // Whole seconds since requestStartTime, truncated. For example, 2700 ms gives 2.
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - requestStartTime).toInt()
        // Shift the timer snippet by the time the request took, capped at its max time
        val items = resource.data?.items?.takeIf { it.isNotEmpty() }
        // Only the first TimerSnippetDataType2 in the list is adjusted.
        val timerResponse = items?.firstOrNull { it.snippetData is TimerSnippetDataType2 }
        val timerData = (timerResponse?.snippetData as? TimerSnippetDataType2)?.timerData
        if (timerData != null) {
          val title = timerData.title
          if (title != null) {
            val text = timerData.title?.text
            val remaining: Int? = if (text != null) {
              // The title text must parse as a whole number, or parseInt throws. The result is
              // capped at maxTime, or at 0 when maxTime is null, and is not floored. For example,
              // "120" with 3 s elapsed and maxTime 100 gives 100; "10" with 15 s elapsed gives -5.
              val value = Integer.parseInt(text) - elapsedSeconds
              val maxTime = timerData.maxTime ?: 0
              if (value > maxTime) maxTime else value
            } else {
              null
            }
            title.text = remaining.toString()
          }
        }

        val response = resource.data
        val cacheTabId = response?.orderDetails?.tabId
        // The cache is keyed by the tabId inside the response, not by this ViewModel's tabId. The
        // write runs on the IO dispatcher and is cancelled with viewModelScope.
        if (response != null && cacheTabId != null) {
          viewModelScope.launch(Dispatchers.IO) {
            crystalRepository.updateCacheData(cacheTabId, response)
          }
        }

        // Cleared after use so the next request's elapsed time starts from its own start time.
        requestStartTime = 0L
        serverTimestamp = resource.data?.serverTimestamp
        // Set before the branch below so that either the immediate path or the delayed onDataReady
        // can emit it. Each path nulls it after invoking, so the response event is emitted at most
        // once per stored action.
        pendingResponseAction = { responseEvent.setValue(resource.data) }

        val data = resource.data
        // A response with no order details, no map data and no items closes the screen instead of
        // emitting the response.
        if (data?.orderDetails == null && data?.mapData == null && (data?.items?.size ?: 0) < 1) {
          closeCrystalLiveData.setValue(ConsumableEvent(true))
        } else if (isMapLoaded) {
          pendingResponseAction?.invoke()
          OrderTrackingSDK.getTracker().logEvent("CRYSTAL_SCREEN_RESPONSIVE", tabId, "MAP_ALREADY_LOADED")
          pendingResponseAction = null
        } else {
          // Posted on the main-looper handler, so the pending emission runs on the main thread. It
          // fires 1.5 s later unless the pending action has already been run and cleared.
          getHandler().postDelayed({ onDataReady.invoke() }, 1500L)
        }

        // Polling restarts on every successful response, using this response's polling settings,
        // which may be null.
        pollingData = resource.data?.orderDetails?.pollingData
        startPolling()
        handleCrystalResponse(resource.data)
        val crystalWaitThreshold = resource.data?.stateConfigData?.mqttConfig?.crystalWaitThreshold
        if (crystalWaitThreshold != null) {
          // The threshold is read in seconds and scheduled in milliseconds. For example, 5 becomes
          // 5000.
          scheduleMqttFallback((crystalWaitThreshold.toInt() * 1000).toLong())
        }
      }
      Resource.Status.ERROR -> {
        // The failure event is sent once for the life of this ViewModel, however many errors
        // follow.
        if (!isApiFailureTracked) {
          // The value read here is the previous emission of this LiveData, so the event describes
          // the last order seen, if any. A missing resId is sent as the text "null".
          val currentResponse = crystalResponseLiveData.value
          val resId = currentResponse?.orderDetails?.resId
          val status = crystalResponseLiveData.value?.orderDetails?.status?.name
          // Takeaway orders use a different event name from all other business types.
          val isTakeaway = BusinessType.TAKEAWAY == crystalResponseLiveData.value?.orderDetails?.businessType
          OrderTrackingSDK.getTracker().trackEvent(
            if (isTakeaway) "PUCrystalAPIFailure" else "O2CrystalAPIFailure",
            tabId,
            resId.toString(),
            status ?: ""
          )
          isApiFailureTracked = true
        }
        // No error overlay is shown and the loading flag is left as it is while in
        // picture-in-picture mode.
        if (!SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
          // The overlay chosen depends on whether header text has been published yet.
          if (textPairLiveData.value == null) {
            overlayLiveData2.setValue(getErrorOverlayData())
          } else {
            overlayLiveData.setValue(getErrorOverlayData())
          }
          isLoading.setValue(false)
        }
      }
      Resource.Status.LOADING -> {
        // Silent refreshes update data without showing any loading overlay or loading state.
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

}
