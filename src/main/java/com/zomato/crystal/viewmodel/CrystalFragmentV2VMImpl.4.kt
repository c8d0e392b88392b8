package com.zomato.crystal.viewmodel

import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.application.zomato.R
import com.library.zomato.ordering.utils.TrackingHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalSectionVisibility
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.PIPData
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.data.UpdateSectionVisibilityAction
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.PipState
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.snippets.SnippetResponseData

// This file shows part of the class CrystalFragmentV2VMImpl: the code that updates the header,
// the PiP state, the offers and the section visibility, builds timeline RV data and schedules fallback retries.
// Properties declared here without an initializer are assigned in other parts of the class.
// Members it uses that are declared in other parts of the class:
//   fun refreshPage(refresh: Boolean, data: RefreshCrystalPageData?)
//   fun updateRvData()
//   fun updateExplorerTimerState()
//   fun shouldShowCarouselSnippet(): Boolean
//   fun getFallbackHandler(): Handler
class CrystalFragmentV2VMImpl(val crystalRepository: CrystalRepository, val crystalDataMapper: CrystalDataMapper) : n0(), CrystalFragmentVM {

    var currentTabId: String = ""

    var crystalEnabled: Boolean = false

    var sourceTag: String? = null

    var carouselCurrentItemFlag: Boolean? = null

    var leftText: TextData? = null

    var rightText: TextData? = null

    var fallbackEnabled: Boolean = false

    var fallbackRetryCount: Int = 0

    var childTooltipShown: Boolean = false

    var childTooltipPending: Boolean = false

    var tabId: String? = null

    var configHolder: CrystalConfigHolder? = null

    val enabledFlags: HashSet<String> = hashSetOf()

    val timeoutMs: Long

    val fallbackRunnable: () -> Unit

    val delayedTask: () -> Unit

    val pageCache = LinkedHashMap<String, Boolean>()

    var extraParams: LinkedHashMap<String, Any?>? = null

    val rvItemsLiveData: z<List<UniversalRvData>> = z()

    override val bottomSheetLiveData: z<CrystalSnippetDataType6> = z()

    val headerLiveData: z<HeaderData> = z()

    val buttonLiveData: z<ButtonData> = z()

    val secondaryHeaderLiveData: z<HeaderData> = z()

    val alertLiveData: z<ConsumableEvent<AlertData>> = z()

    val refreshLiveData: z<Boolean> = z()

    val eventLiveData: z<ConsumableEvent<Boolean>> = z()

    val tooltipLiveData: z<ConsumableEvent<TooltipData>> = z()

    override val deeplinkLiveData: z<ConsumableEvent<String>> = z()

    val flagEventLiveData: z<ConsumableEvent<Boolean>> = z()

    val pipDataLiveData: z<PIPData> = z()

    val completionLiveData: z<ConsumableEvent<Boolean>> = z()

    val navigateLiveData: z<Unit> = z()

    val offersLiveData: z<CrystalOffersData> = z()

    val secondaryRvItemsLiveData: z<List<UniversalRvData>> = z()

    val refreshEvent: EventLiveData<Void> = EventLiveData()

    val offersLiveData2: z<CrystalOffersData> = z()

    val clearOffersEvent: EventLiveData<Void> = EventLiveData()

    val toggleLiveData: z<Boolean> = z()

    val pendingSnippets = ArrayList<UniversalRvData>()

    val crystalResponseLiveData: x<CrystalResponseV2>

    fun scheduleFallbackRetry(delayMs: Long) {
        if (!fallbackEnabled) return

        val maxRetries =
            crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.retryCountThreshold ?: 0

        // With no config the limit is 0, so no retry is scheduled and only the limit event is
        // tracked. The count is never reset here, so once the limit is reached every later call
        // only tracks again.
        if (fallbackRetryCount < maxRetries) {
            // The count rises before posting, so a limit of 3 allows attempts 1, 2 and 3 and the
            // fourth call hits the else branch.
            fallbackRetryCount += 1

            TrackingHelper.trackEvent(
                OrderTrackingSDK.getTracker(),
                "CRYSTAL_FALLBACK_SCHEDULE",
                delayMs.toString(),
                fallbackRetryCount.toString(),
            )

            getFallbackHandler().postDelayed(fallbackRunnable, delayMs)
        } else {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getTracker(),
                "CRYSTAL_FALLBACK_REQUEST_LIMIT_REACHED",
                delayMs.toString(),
                fallbackRetryCount.toString(),
                "true",
            )
        }
    }

    override val peekHeightLiveData: z<ConsumableEvent<AlertData>>
        get() = alertLiveData

    fun updateHeader(data: HeaderData) {
        leftText = data.title
        rightText = data.subtitle
        val btn = data.rightButton
        // A default color is set only when the button has none. It is white for light status bar
        // text and black otherwise, and it is applied before posting so observers see it.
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
        // Switching needs at least two active orders. A single order clears the secondary header.
        val isOrderSwitchable = activeOrders != null && activeOrders.size > 1
        if (isOrderSwitchable) {
            secondaryHeaderLiveData.postValue(data)
            data.switchOrderData?.tooltipData?.let {
                // Child status is read from the repository's response, not from this class's
                // crystalResponseLiveData.
                val responseData = crystalRepository.crystalResponseLiveData.value?.data
                val orderDetails = responseData?.orderDetails
                if (orderDetails?.isChildOrder == true) {
                    // Each tooltip shows at most once per install because its flag is saved right
                    // after posting. The child tooltip is also held back by childTooltipShown, and
                    // posting it sets childTooltipPending.
                    if (SharedPrefsHelper.getBoolean("tour_switch_child_order", false).not() && !childTooltipShown) {
                        tooltipLiveData.postValue(ConsumableEvent(it))
                        SharedPrefsHelper.putBoolean("tour_switch_child_order", true)
                        childTooltipPending = true
                    }
                } else {
                    if (SharedPrefsHelper.getBoolean("tour_switch_order", false).not()) {
                        tooltipLiveData.postValue(ConsumableEvent(it))
                        SharedPrefsHelper.putBoolean("tour_switch_order", true)
                    }
                }
            }
        } else {
            secondaryHeaderLiveData.postValue(null)
        }

    }

    override fun getLoadingLiveData(): z<Boolean> = refreshLiveData

    override fun getOffersPendingLiveData(): z<CrystalOffersData> = offersLiveData2

    override fun isCarouselAutoScrollEnabled(): Boolean = crystalEnabled

    fun updatePipState(response: CrystalResponseV2?) {
        response ?: return
        // With PiP mode on but no pipData, nothing is posted, so observers keep the previous
        // value.
        if (SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
            response.pipData?.let { pipData ->
                pipDataLiveData.postValue(pipData)
            }
        } else {
            pipDataLiveData.postValue(null)
        }
        // This is set from the response alone, whether or not PiP mode is on.
        PipState.enabledForOrder = (response.pipData != null)
    }

    override fun handleOffersToggle(enabled: Boolean?) {
        // Null clears the offers, false leaves them as they are, and true clears the pending event
        // before showing the map's offers.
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

    fun applySectionVisibility(action: UpdateSectionVisibilityAction?, result: UniversalRvData?) {
        val visibleIdentifiers = mutableListOf<String?>()
        val invisibleIdentifiers = mutableListOf<String?>()
        val layoutConfig = mutableListOf<CrystalSectionVisibility>()
        action?.sectionVisibilityList?.forEach { item ->
            if (item.shouldCacheVisibilityLocally == true && !item.identifier.isNullOrBlank()) {
                item.identifier?.let {
                    pageCache[it] = item.shouldHide ?: false
                }
            } else{
                // Global caching only ever adds hidden ids and never removes them, so a section
                // hidden this way stays hidden until the preference set is cleared elsewhere. The
                // local cache takes precedence: an item flagged for both is cached only in
                // pageCache.
                if (item.shouldCacheVisibilityGlobally == true && !item.identifier.isNullOrBlank() && item.shouldHide == true) {
                    // Hidden sections are kept in preferences so they stay hidden across pages
                    val sectionId = tabId + item.identifier
                    // The stored set is copied into a new HashSet before adding, so the set read
                    // from preferences is never changed in place and the write stores a distinct
                    // object.
                    val hiddenSections = HashSet(SharedPrefsHelper.getStringSet("crystal_section_visibility_map", HashSet<String>()))
                    hiddenSections.add(sectionId)
                    SharedPrefsHelper.putStringSet("crystal_section_visibility_map", hiddenSections)
                }
            }
        }

        action?.sectionVisibilityList?.forEach { item ->
            if (item.shouldHide == false) visibleIdentifiers.add(item.identifier) else invisibleIdentifiers.add(
                item.identifier
            )
            if (item.topRadius != null || item.bottomRadius != null) {
                layoutConfig.add(item)
            }
        }

        val timelineData = crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData
        // The list is picked by equality with the clicked data. Any result not found in the
        // timeline, including a null result, goes to the bottom sheet list.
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
                        // Both radii are copied as given, so an entry that sets only one side
                        // clears the other to null.
                        data.snippetConfig?.topRadius = item.topRadius
                        data.snippetConfig?.bottomradius = item.bottomRadius
                    }
                }
            }
        }

        // Hides are applied after shows, so an identifier listed both shown and hidden in one
        // action ends up hidden.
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

        when (rvType) {
            RVType.CRYSTAL_TIMELINE_RV -> {
                updateExplorerTimerState()
                crystalResponseLiveData.value?.timelineData?.orderStatusTimelineData?.let { orderStatusTimelineData ->
                    rvItemsLiveData.value = CrystalDataMapper.getRvItems(
                        crystalDataMapper,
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
                    // Missing timeline data clears the list rather than keeping stale rows.
                    rvItemsLiveData.value = emptyList()
                }
            }

            RVType.CRYSTAL_BOTTOMSHEET_RV -> updateRvData()
            else -> {}
        }
        // Completion is posted on every call, even for a null action or when nothing changed.
        completionLiveData.value = ConsumableEvent(true)
    }

    override fun clearPendingReset() {
        refreshEvent.value = null
    }

    override fun buildTimelineRvData(data: SnippetResponseData?): List<UniversalRvData> {
        // Null data gives an empty list without calling the mapper.
        return data?.let {
            crystalDataMapper.getRvItemsForSnippet(it, pendingSnippets)
        } ?: emptyList()
    }

    override fun getBottomSheetStateLiveData(): z<Unit> = navigateLiveData

    override fun refreshCrystalPage() {
        refreshPage(true, null)
    }

    override fun getBottomSheetPeekHeight(): Int? = if (currentTabId.contains("v17")) ResourceHelper.getColor(
        R.color.sushi_indigo_050,
    ) else ResourceHelper.getColor(R.color.sushi_grey_100)
}
