package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.TrackingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.BusinessType
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.data.TimelineStateData
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConnectionMonitor
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.init.providers.TrackingPayloadProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * ViewModel for the crystal screen. Most state is read from crystalResponseLiveData.value at call
 * time, so methods act on whatever response was last emitted.
 */
class CrystalFragmentV2VMImpl(
    val crystalRepository: CrystalRepository,
    val timeoutMs: Long,
    val fallbackAction: () -> Unit
) : ViewModel(),
    CrystalFragmentVM {

    var connectionMonitor: CrystalConnectionMonitor? = null
    var apiCallDisabled = false
    var fallbackEnabled = false
    var fallbackRetryCount = 0
    var tabId: String = ""
    /**
     * Must be assigned before any method that reads it runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crystalResponseLiveData: LiveData<CrystalResponseV2?>
    val headerItemLiveData: MutableLiveData<UniversalRvData?> =
        MutableLiveData<UniversalRvData?>()
    val timelineLiveData: MutableLiveData<TimelineDataType1?> =
        MutableLiveData<TimelineDataType1?>()
    val timelineV2LiveData: MutableLiveData<TimelineDataV2?> = MutableLiveData<TimelineDataV2?>()
    val rvDataLiveData: MutableLiveData<Pair<Boolean?, List<UniversalRvData?>?>?> =
        MutableLiveData<Pair<Boolean?, List<UniversalRvData?>?>?>()
    val tipCartLiveData: MutableLiveData<ConsumableEvent<OpenTipCartAction?>?> =
        MutableLiveData<ConsumableEvent<OpenTipCartAction?>?>()
    val textPairLiveData: MutableLiveData<Pair<TextData?, TextData?>?> =
        MutableLiveData<Pair<TextData?, TextData?>?>()
    val headerLiveData: MutableLiveData<HeaderData?> = MutableLiveData<HeaderData?>()
    val buttonLiveData: MutableLiveData<ButtonData?> = MutableLiveData<ButtonData?>()
    val secondaryHeaderLiveData: MutableLiveData<HeaderData?> = MutableLiveData<HeaderData?>()
    val overlayLiveData: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()
    val overlayLiveData2: MutableLiveData<NitroOverlayData?> =
        MutableLiveData<NitroOverlayData?>()
    val loadingLiveData: MutableLiveData<ConsumableEvent<Boolean>?> =
        MutableLiveData<ConsumableEvent<Boolean>?>()
    val dualBooleanEventLiveData: MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?> =
        MutableLiveData<ConsumableEvent<Pair<Boolean?, Boolean?>?>?>()
    val blockerItemsLiveData: MutableLiveData<MutableList<BlockerItemData?>?> =
        MutableLiveData<MutableList<BlockerItemData?>?>()
    val bottomSheetEventLiveData: MutableLiveData<ConsumableEvent<Boolean>?> =
        MutableLiveData<ConsumableEvent<Boolean>?>()
    val actionLiveData: MutableLiveData<ConsumableEvent<CrystalActionObject?>?> =
        MutableLiveData<ConsumableEvent<CrystalActionObject?>?>()
    val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val completionLiveData: MutableLiveData<ConsumableEvent<Boolean>?> =
        MutableLiveData<ConsumableEvent<Boolean>?>()
    val doubleLiveData: MutableLiveData<Double?> = MutableLiveData<Double?>()
    val timelineStateLiveData: MutableLiveData<Pair<TimelineStatesData?, String?>?> =
        MutableLiveData<Pair<TimelineStatesData?, String?>?>()
    val alertLiveData: MutableLiveData<Pair<Boolean?, String?>?> =
        MutableLiveData<Pair<Boolean?, String?>?>()
    val secondaryFlagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val pendingSnippets = ArrayList<SnippetResponseData>()
    val fallbackStateLiveData: MutableLiveData<Pair<Boolean?, Boolean?>?> =
        MutableLiveData<Pair<Boolean?, Boolean?>?>()

    /**
     * Returns headerItemLiveData, not rvDataLiveData. getItemsLiveData returns the list pair.
     */
    override fun getItemsLiveData2(): MutableLiveData<UniversalRvData?> = headerItemLiveData

    override fun updateTimelineStates(data: UpdateExplorerTimelineStatesActionData) {
        val timelineStates = data.timelineStatesData
        if (timelineStates != null) {
            // Clears and refills the list inside the current response object, so later reads of
            // the response see the new states without a new emission.
            crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2?.timelineStatesData?.let {
                it.clear()
                it.addAll(timelineStates)
                // Only the first new state is pushed, and only when a snippetId is given. An empty
                // list still replaces the old states but pushes nothing.
                it.firstOrNull()?.let { stateData ->
                    if (data.snippetId != null) {
                        timelineStateLiveData.value =
                            Pair<TimelineStatesData?, String?>(stateData, data.snippetId)
                    }
                }
            }
        }

        // Only the first order status entry is searched for the matching type-79 snippet.
        val orderStatusItem = crystalResponseLiveData.value
            ?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
            ?.let { ListUtils.getOrNull(0, it) as SnippetResponseData? }

        val snippetData = orderStatusItem?.snippetData
        if (snippetData is SnippetItemListResponse<*>) {
            val itemData = snippetData.itemList?.firstOrNull {
                it is V2ImageTextSnippetType79Data && it.id == data.snippetId
            }

            (itemData as? V2ImageTextSnippetType79Data)
                ?.rightContainer?.timerData?.let {
                    // A null shouldHideTimer counts as "show"; only an explicit true hides the
                    // timer.
                    it.shouldShowTimer = data.shouldHideTimer != true
                }
        }

        val alertData = data.snippetId
        if (alertData != null) {
            // Uses the same flag as the timer above, so the alert and the snippet timer stay in
            // step.
            alertLiveData.value =
                Pair<Boolean?, String?>(data.shouldHideTimer != true, alertData)
        }

        // Emitted last, after the states and timer flag have been changed in place, so observers
        // see the updated data.
        timelineV2LiveData.value =
            crystalResponseLiveData.value?.mapData?.offersData?.timelineDataV2
    }

    override fun showCarouselItems(
        name: String?,
        items: ArrayList<Any?>?,
        riderRating: Int
    ) {
        OrderTrackingSDK.getTracker().trackEvent(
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

    override fun setShimmerVisibility(visibility: Boolean?) {
        // postValue can be called from any thread, and a null visibility is treated as false.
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

    override fun getTitleLiveData(): MutableLiveData<Pair<TextData?, TextData?>?> = textPairLiveData

    override fun getUtils(): CrystalConnectionMonitor? = connectionMonitor

    override fun trackIconClick(iconData: IconData, selected: Boolean) {
        if (iconData.disableClickTracking()) {
            return
        }

        val orderTrackingHelper = OrderTrackingSDK.getTracker()
        val commonPayload =
            iconData.trackingDataList?.firstOrNull()?.commonPayload
        // Stops without tracking if the common payload does not parse into a map.
        val commonPayload1: HashMap<String, Any?> =
            orderTrackingHelper.gsonFactory.fromJson(
                commonPayload,
                HashMap<String, Any?>()
                    .javaClass,
                "Zomato"
            ) as HashMap<String, Any?>?
                ?: return
        TrackingPayloadProvider.mergeTapPayload(
                iconData.trackingDataList?.firstOrNull()?.eventNames?.tapPayload,
                commonPayload1
            )
        // Written after the merge, so this value replaces any var6 that came from the tap payload.
        commonPayload1.put(
            "var6",
            if (selected) "expand" else "collapse"
        )
        OrderTrackingSDK.getTracker().jumboTracker.track(
            UiKitTracker.buildEvent(
                commonPayload1
            )
        )
    }

    override fun setLoaderVisible(visibility: Boolean) {
        if (visibility) {
            val nitroOverlayData = NitroOverlayData().apply {
                overlayType = 0
            }
            // Shown and hidden states use different overlay settings, both posted to
            // overlayLiveData2. getOverlayLiveData returns this one, while
            // getSecondaryOverlayLiveData returns overlayLiveData.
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

    override fun getSecondaryOverlayLiveData(): MutableLiveData<NitroOverlayData?> = overlayLiveData

    override fun getGradientLiveData(): MutableLiveData<MutableList<BlockerItemData?>?> = blockerItemsLiveData

    override fun trackMapCurrentLocationTapped(trackingValue1: String?, trackingValue2: String?) {
        val isTakeaway =
            BusinessType.TAKEAWAY == crystalResponseLiveData.value?.orderDetails?.businessType
        // A missing resId turns into the text "null" through toString() below, while a missing
        // status becomes an empty string.
        val resId = crystalResponseLiveData.value?.orderDetails?.resId
        val status = crystalResponseLiveData.value?.orderDetails?.status?.name
        TrackingUtils.trackCrystalEvent(
            OrderTrackingSDK.getTracker(),
            if (isTakeaway) "PUCrystalMapCurrentLocationTapped" else "O2CrystalMapCurrentLocationTapped",
            tabId,
            resId.toString(),
            status ?: "",
            trackingValue1,
            trackingValue2,
            null,
            null,
            null,
            960
        )
    }

    override fun saveCarouselSnippetShown() {
        // The key must stay spelled exactly as it is, or ids saved earlier can no longer be read.
        val shownOrders = SharedPrefsHelper.getStringSet(
            "orrder_id_where_user_carousel_snippet_shown",
            emptySet<String>()
        )
        // The stored set is copied before tabId is added, so the set handed back from preferences
        // is never changed in place. Adding an id that is already there leaves the set as it was.
        val mutableSet = shownOrders.toMutableSet()
        mutableSet.add(tabId)
        SharedPrefsHelper.putStringSet(
            "orrder_id_where_user_carousel_snippet_shown",
            mutableSet
        )
    }

    override fun getOrderStatus(): String = crystalResponseLiveData.value?.status ?: ""

    override fun getFlagLiveData(): MutableLiveData<Boolean?> = flagLiveData

    override fun getSecondaryHeaderLiveData(): MutableLiveData<HeaderData?> = secondaryHeaderLiveData

    override fun getOverlayLiveData(): MutableLiveData<NitroOverlayData?> = overlayLiveData2

    override fun getRatingLiveData(): MutableLiveData<Double?> = doubleLiveData

    override fun getItemsLiveData(): MutableLiveData<Pair<Boolean?, List<UniversalRvData?>?>?> = rvDataLiveData

    override fun refreshPurchaseWidget() {
        for (snippet in crystalResponseLiveData.value?.items ?: emptyList()) {
            // refreshPage runs once for every matching item, not once in total.
            if (snippet.snippetConfig?.identifier == "purchase_widget_snippet_1") {
               refreshPage(false, null)
            }
        }
    }

    override fun runApiCall(showLoader: Boolean, callActionData: ApiCallActionData?) {
        // Inverts showLoader. The flag stays set until the next call.
        apiCallDisabled = !showLoader
        crystalRepository.executeApiCall(callActionData)
    }

    override fun postCrystalAction(
        actionData: ActionItemData?,
        postBackParams: UniversalRvData?,
        callback: ActionCallback?
    ) {
        actionLiveData.value = ConsumableEvent(
            CrystalActionObject(actionData, postBackParams, callback)
        )
    }

    override fun showAlternateActions(type: String?, items: ArrayList<Any?>?) {
        if (type == InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET.value) {
            // Only the first item is sent for delivery instructions. A missing or null first item
            // sends nothing.
            val instructionData = ListUtils.getOrNull(0, items) as InstructionData?
            if (instructionData != null) {
                crystalRepository.updateDeliveryInstruction(tabId, instructionData)
            }
        } else if (type == InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET.value) {
            // Cooking instructions pass the whole list, null included.
            crystalRepository.updateCookingInstructions(tabId, items)
        }
    }

    override fun handleFallback(timeout: Long, isFallbackOnly: Boolean) {
        // The remote flag turns fallback off entirely; when it is set, none of the state below is
        // touched.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("disable_crystal_fallback")) {
            fallbackEnabled = true
            // Resets the retry counter each time fallback starts, so repeated calls do not build
            // on an earlier count.
            fallbackRetryCount = 0
            fallbackStateLiveData.postValue(Pair<Boolean?, Boolean?>(false, isFallbackOnly))
            scheduleFallbackRetry(timeout)
        }
    }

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
                                val currentTimeSeconds = serverTime / 1000

                                // Both bounds must be present; a state with a missing trigger time
                                // never matches.
                                startTime != null && endTime != null &&
                                        endTime <= currentTimeSeconds && startTime >= currentTimeSeconds
                            }

                            if (currentState != null) {
                                // The id comparison is case-sensitive. A null or empty id always
                                // forces an update, so the matched state is pushed again on every
                                // call.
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
}
