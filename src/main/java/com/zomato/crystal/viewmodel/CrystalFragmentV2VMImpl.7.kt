package com.zomato.crystal.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.ordering.utils.AtomicLibProviderStore
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.trackCrystalEvent
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.BusinessType
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.ExploreCrystalOffers
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.PostOrderCartActionData
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.UpdateCrystalSnippetActionData
import com.zomato.crystal.data.UpdateSectionVisibilityAction
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.gamification.trivia.lobby.handleRatingAlertAction
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.RatingAlertAction
import com.zomato.ui.atomiclib.data.action.ActionApiCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddCookingInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddressUpdateActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OFSEAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenAppRatingAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod

/**
 * Screen state for the order-tracking page: routes snippet actions, exposes one-shot events and
 * holds the explorer and timeline state for the order keyed by tabId.
 */
class CrystalFragmentV2VMImpl : n0(), CrystalFragmentV2VM {
    var isChatClicked: Boolean
    var isCallClicked: Boolean
    var timelineFlag: Boolean
    var timelineStateKey: String?
    var timelineStateFlag: Boolean?
    var tabId: String
    val repository: CrystalRepository
    val dataMapper: CrystalDataMapper
    var configHolder: CrystalConfigHolder?
    val activityHost: CrystalActivityHost?
    val lastCrystalFetchTimeKey: String
    val snippetIds: HashSet<String>
    val timestamp: Long
    val callback: () -> Unit
    val snippetStateMap: LinkedHashMap<Any?, Any?>
    var lastCrystalFetchTime: Long?
    val ratingActionType: String
    val mapActionEvent: z<ConsumableEvent<MapActionData>>
    val openTipCartEvent: z<ConsumableEvent<OpenTipCartAction>>
    val instructionsEvent: z<ConsumableEvent<InstructionsDataWrapper>>
    val bottomSheetActionData: z<ActionItemData>
    val textPairData: z<Pair<TextData, TextData>>
    val headerData: z<HeaderData>
    val secondaryHeaderData: z<HeaderData>
    val alertDataEvent: z<ConsumableEvent<AlertData>>
    val booleanEvent: z<ConsumableEvent<Boolean>>
    val overlayData: z<NitroOverlayData>
    val booleanState: z<Boolean>
    val secondBooleanEvent: z<ConsumableEvent<Boolean>>
    val ofseActionEvent: z<ConsumableEvent<OFSEAction>>
    val openAppRatingEvent: z<ConsumableEvent<Boolean>>
    val booleanPairEvent: z<ConsumableEvent<Pair<Boolean, Boolean>>>
    val alertActionEvent: z<ConsumableEvent<AlertActionData>>
    val thirdBooleanEvent: z<ConsumableEvent<Boolean>>
    val copyToClipboardEvent: z<ConsumableEvent<CopyToClipboardData>>
    val animationEvent: z<ConsumableEvent<AnimationData>>
    val derivedPageActionData: z<CrystalDerivedPageActionData>
    val dismissPageAction: z<ActionItemData>
    val timelineRvItems: z<List<UniversalRvData>>
    val timelineStatesData: z<Pair<TimelineStatesData, String>>
    val voidEvent: EventLiveData<Void>
    val isExplorerShown: z<Boolean>
    val isExplorerActive: z<Boolean>
    val itemList: ArrayList<Any?>
    val fragmentHelper: CrystalFragmentV2Helper
    val auxiliaryLiveData: x<Any?>
    val crystalResponse: x<CrystalResponseV2>

    override fun handleRvAction(
        actionData: ActionItemData?,
        universalRvData: UniversalRvData?,
        rvType: RVType?,
        callback: ActionApiCallback?
    ): Boolean {
        // Branches that only track or emit set this to false, which sends the action on to the
        // actionType fallback below. Returning true tells the caller the action was consumed.
        var handled = true

        when (val data = actionData?.actionData) {
            is UpdateSectionVisibilityAction -> {
                applySectionVisibility(data, universalRvData)
            }
            is NextPageDataSelectPaymentMethod -> {
                val activityWeakReference = activityHost?.getActivityReference()
                // The order id is stamped on the payment data before dispatch so the next page
                // knows which order it belongs to.
                data.setTabId(tabId)
                ActionDispatcher.dispatch(activityWeakReference, actionData)
                OrderTrackingSDK.getOrderTrackingHelper().trackCrystalEvent(
                    "O2CrystalPayOnlineImpression",
                    tabId,
                    (crystalResponse.value?.orderDetails?.resId ?: 0).toString(),
                    crystalResponse.value?.orderDetails?.status?.name ?: "",
                    data.amount?.toString() ?: ""
                )
            }
            is com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction -> {
                instructionsEvent.value = ConsumableEvent(dataMapper.getDeliveryInstructionsData(data))
            }
            is AddCookingInstructionAction -> {
                instructionsEvent.value = ConsumableEvent(dataMapper.getCookingInstructionsData(data))
            }
            is OpenAppRatingAction -> {
                // Any nested section-visibility change is applied before the rating event is
                // emitted. Other nested action types are passed on as null.
                applySectionVisibility(data.actionItem?.actionData as? UpdateSectionVisibilityAction, universalRvData)
                openAppRatingEvent.value = ConsumableEvent(true)
                data.actionItems?.forEach {
                    // The aero bar is removed, and the last fetch time is saved, only for items
                    // whose type equals ratingActionType. This happens once per matching item.
                    if (it.actionType == ratingActionType) {
                        OrderTrackingSDK.getOrderTrackingHelper().aeroBarHelper.removeAeroBar("CRYSTAL")
                        lastCrystalFetchTime?.let { fetchTime -> SharedPrefsHelper.putLong(lastCrystalFetchTimeKey, fetchTime) }
                    }
                }
            }
            is AlertActionData -> {
                alertActionEvent.value = ConsumableEvent(data)
            }
            is DeeplinkActionData -> {
                crystalResponse.value?.items?.forEach {
                    if (it.snippetConfig?.identifier == "CHAT_SUPPORT" && it.snippetData == universalRvData) {
                        isChatClicked = true
                        OrderTrackingSDK.getOrderTrackingHelper().trackCrystalEvent(
                            if (crystalResponse.value?.orderDetails?.businessType == BusinessType.TAKEAWAY) "PUCrystalChatButtonTapped" else "O2CrystalChatButtonTapped",
                            tabId,
                            crystalResponse.value?.orderDetails?.resId.toString(),
                            (if (isCallClicked) 1 else 0).toString(),
                            crystalResponse.value?.orderDetails?.status?.name ?: ""
                        )
                    }
                }
                // The deep link is not opened here. Only the chat tap is tracked, and the action
                // then goes on to the actionType fallback.
                handled = false
            }
            is CallAction -> {
                if (universalRvData is CrystalSnippetDataType1) {
                    var callSource: String? = null
                    // Snippets are matched by equality with the tapped data. If more than one item
                    // matches, the last match decides the source.
                    crystalResponse.value?.items?.forEach {
                        if (it.snippetConfig?.identifier == "RIDER_INFO" && it.snippetData is CrystalSnippetDataType1 && it.snippetData == universalRvData) {
                            callSource = "RIDER"
                        } else if (it.snippetConfig?.identifier == "RES_INFO" && it.snippetData is CrystalSnippetDataType1 && it.snippetData == universalRvData) {
                            callSource = "MERCHANT"
                        }
                    }

                    // Only taps on the rider or restaurant info snippets are tracked. Calls from
                    // other snippets go on untracked.
                    callSource?.let {
                        isCallClicked = true
                        OrderTrackingSDK.getOrderTrackingHelper().trackCrystalEvent(
                            if (crystalResponse.value?.orderDetails?.businessType == BusinessType.TAKEAWAY) "PUCrystalCallButtonTapped" else "O2CrystalCallButtonTapped",
                            tabId,
                            crystalResponse.value?.orderDetails?.resId.toString(),
                            (if (isChatClicked) 1 else 0).toString(),
                            crystalResponse.value?.orderDetails?.status?.name ?: "",
                            it
                        )
                        OrderTrackingSDK.getOrderTrackingHelper().trackEvent(
                            "Crystal_Restaurant_Call_Tapped",
                            HashMap<String, Any>().apply {
                                // A missing resId is sent as an empty string.
                                put("Restaurant_ID", crystalResponse.value?.orderDetails?.resId ?: "")
                                put("Order_Status", crystalResponse.value?.orderDetails?.status?.name ?: "")
                                put("Page", "Crystal")
                            }
                        );
                    }
                }
                // The call itself is not placed here. The action goes on to the actionType
                // fallback.
                handled = false
            }
            is CrystalActionApiData -> {
                repository.performActionApi(data, callback)
            }
            is UpdateCrystalSnippetActionData -> {
                updateSnippets(data.items)
            }
            is RatingAlertAction -> {
                OrderTrackingSDK.getOrderTrackingHelper().handleRatingAlertAction(
                    actionData,
                    activityHost?.getActivityReference()?.get() as Activity?
                )
            }

            is AlertData -> {
                alertDataEvent.value = ConsumableEvent(data)
            }

            is DeliveryInstructionAction -> {
                ActionDispatcher.dispatch(activityHost?.getActivityReference(), actionData)
            }

            is GenericBottomSheetData -> {
                bottomSheetActionData.value = actionData
            }
            is MapActionData -> {
                mapActionEvent.value = ConsumableEvent(data)
                // The map event is emitted, but the action still goes on to the actionType
                // fallback.
                handled = false
            }
            is PostOrderReviewActionData -> {
                ActionDispatcher.dispatch(activityHost?.getActivityReference(), actionData, universalRvData)
            }
            is CopyToClipboardData -> {
                copyToClipboardEvent.value = ConsumableEvent(data)
            }
            is AnimationData -> {
                val animationData = data as? AnimationData
                animationData?.let {
                    animationEvent.value = ConsumableEvent(it)
                } ?: run {
                    handled = false
                }
            }
            is OFSEAction -> {
                val action = data as? OFSEAction
                action?.apply {
                    // Order context is written onto the action before it is emitted, and any
                    // values it carried are overwritten.
                    orderId = this@CrystalFragmentV2VMImpl.tabId
                    resId = crystalResponse.value?.orderDetails?.resId ?: 0
                    source = "O2_CRYSTAL"
                    postbackParams = crystalResponse.value?.orderDetails?.postbackParams
                }
                ofseActionEvent.value = ConsumableEvent(action)
            }
            is AddressUpdateActionData -> {
                val activityWeakReference = activityHost?.getActivityReference()
                // The current address id is attached before dispatch so the address flow starts
                // from this order's address.
                data.setAddressId(crystalResponse.value?.orderDetails?.crystalAddressId)
                ActionDispatcher.dispatch(activityWeakReference, actionData)
            }
            is PostOrderCartActionData -> {
                val clickAction = data as? PostOrderCartActionData
                val activityWeakReference = activityHost?.getActivityReference()
                clickAction?.apply {
                    // The cart action is filled with this order's ids and re-wrapped in a new
                    // ActionItemData. Only actionData is carried over from the original item.
                    tabId = this@CrystalFragmentV2VMImpl.tabId
                    resId = this@CrystalFragmentV2VMImpl.getResId()
                    oldAddressId = crystalResponse.value?.orderDetails?.crystalAddressId
                }
                ActionDispatcher.dispatch(
                    activityWeakReference,
                    ActionItemData(actionData = clickAction)
                )
            }
            is OpenTipCartAction -> {
                val action = data as? OpenTipCartAction
                val rvData = universalRvData as? ZTipPillViewData
                action?.apply {
                    resId = crystalResponse.value?.orderDetails?.resId
                    orderID = this@CrystalFragmentV2VMImpl.tabId
                    orderStatus = crystalResponse.value?.orderDetails?.status?.toString()
                    setMostTippedAmount(rvData?.mostTippedAmount)
                    setMostTippedAmount(rvData?.bottomContainer != null)
                }
                openTipCartEvent.postValue(ConsumableEvent(action))
                // The tip cart event is posted, and the action still goes on to the fallback.
                handled = false
            }
            is CrystalDerivedPageActionData -> {
                // Any stored derived page data is cleared before the new action is posted.
                repository.updateDerivedPageData(null)
                derivedPageActionData.postValue(data)
                handled = false
            }
            is OpenGalleryActionData -> {
                ActionDispatcher.dispatch(activityHost?.getActivityReference(), actionData, universalRvData)
            }
            is ExploreCrystalOffers -> {
                // The flag is stored per order, so each tabId has its own explorer state.
                if (!SharedPrefsHelper.getBoolean("explorer_played$tabId", false)) {
                    updateExplorerTimerState()
                }
                val rawOrderTimeline = crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                // Nothing is tracked or shown when the offers timeline is absent.
                if (rawOrderTimeline != null) {
                    AtomicLibProviderStore.provider?.getAnalyticsTracker()?.trackAction(data)
                    isExplorerShown.value = true
                    isExplorerActive.value = true
                    // The same arguments are passed to buildTimelineItems in three places. Change
                    // all of them together so the timeline renders the same from every entry
                    // point.
                    timelineRvItems.value = CrystalDataMapper.buildTimelineItems(
                        dataMapper, rawOrderTimeline, snippetIds, configHolder, snippetStateMap, timelineStateFlag,
                        timelineStateKey, timelineFlag, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                    )
                }
            }
            is List<*> -> {
                val actionList = data as? List<*>
                // A list is handled only when its first element is an ActionItemData. Later
                // elements of other types are skipped, and an empty list goes to the fallback.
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
            // Fallback by actionType. Unknown types, and actions with no actionData, return false
            // so the caller can handle them.
            when (actionData?.actionType) {
                "mark_order_delivered" -> {
                    repository.markOrderDelivered(tabId)
                }
                "donate_otof" -> {
                    repository.performOtofAction(tabId, "donate_otof")
                }
                "claim_otof" -> {
                    repository.performOtofAction(tabId, "claim_otof")
                }
                "enter_crystal_explorer" -> {
                    // This runs before the played flag is read below. In the ExploreCrystalOffers
                    // branch it runs only while that flag is still false.
                    updateExplorerTimerState()
                    if (!SharedPrefsHelper.getBoolean("explorer_played$tabId", false)) {
                        val rawOrderTimeline =
                            crystalResponse.value?.mapData?.offersData?.timelineDataV2?.orderStatusTimelineData
                        rawOrderTimeline?.let {
                            isExplorerShown.value = true
                            isExplorerActive.value = true
                            OrderTrackingSDK.getOrderTrackingHelper().trackCrystalEvent(
                                "O2CrystalExplorerTriggerEvent",
                                tabId,
                                getResId(),
                                getOrderStatus()
                            )
                            timelineRvItems.value = CrystalDataMapper.buildTimelineItems(
                                dataMapper, rawOrderTimeline, snippetIds, configHolder, snippetStateMap, timelineStateFlag,
                                timelineStateKey, timelineFlag, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                            )
                        }
                    } else {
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
                                        // The timer resumes from the whole seconds that remain,
                                        // with the fraction dropped. For example, 42,500 ms left
                                        // becomes 42.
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
                                timelineRvItems.value = CrystalDataMapper.buildTimelineItems(
                                    dataMapper, rawOrderTimeline, snippetIds, configHolder, snippetStateMap, timelineStateFlag,
                                    timelineStateKey, timelineFlag, RVType.CRYSTAL_TIMELINE_RV, shouldShowCarouselSnippet(), tabId
                                )
                            }
                        }
                    }
                    // This action always reports false, even when the explorer was opened.
                    return false
                }
                "dismiss_page" -> {
                    dismissPageAction.value = actionData
                }
                else -> return false
            }
        }
        // Reached when the action was consumed by a branch above or by a recognised actionType.
        return true
    }
}
