package com.zomato.crystal.viewmodel

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.logEvent
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.fragments.ChatSdkFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.MapData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.PostBodyHolder
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ExpandableSnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.RightContainerData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsSnippetView
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

class CrystalFragmentV2VMImpl : n0(), CrystalFragmentVM {

    var crystalEnabled: Boolean = true
    lateinit var crystalRepository: CrystalRepository
    var crystalView: CrystalActivityHost? = null
    var tabId: String? = null
    var sourceTag: String? = null
    var fallbackEnabled: Boolean = false
    var bottomSheetSlideOffset: Double = 0.0
    lateinit var fallbackRunnable: Function0<Unit>
    lateinit var fallbackAction: Function0<Unit>
    lateinit var crystalGlobalHandler: Lazy<Handler>
    lateinit var eventParams: LinkedHashMap<String, Boolean>
    var baseFragmentContainerHeight: Int = 0
    var carouselCurrentItemFlag: Boolean? = null
    var bottomSheetState: Int = 0

    lateinit var locationLiveData: z<ConsumableEvent<ZLatLng>>
    lateinit var mapDataLiveData: z<MapData>
    lateinit var mapDataAndPaddingLiveData: z<Pair<MapData?, ArrayList<Int>>>
    lateinit var headerLiveData: z<HeaderData>
    lateinit var refreshLiveData: z<Boolean>
    lateinit var isRetryingLiveData: z<Boolean>
    lateinit var loadingLiveData: z<ConsumableEvent<Boolean>>
    lateinit var refreshStateLiveData: z<ConsumableEvent<Boolean>>
    lateinit var dualBooleanEventLiveData: z<ConsumableEvent<Pair<Boolean, Boolean>>>
    lateinit var alertActionLiveData: z<ConsumableEvent<AlertActionData>>
    lateinit var derivedPageActionLiveData: z<CrystalDerivedPageActionData>
    lateinit var primaryActionLiveData: z<ActionItemData>
    lateinit var secondaryActionLiveData: z<ActionItemData>
    lateinit var refreshEvent: EventLiveData<Void>
    var menuCartDelegate: ObserverDispatcher? = null
    var chatFragment: ChatSdkFragment? = null
    lateinit var crystalResponseLiveData: x<CrystalResponseV2>

    override fun toggleCarouselAutoScroll(autoScrollBtnActionData: ActionItemData) {
        secondaryActionLiveData.value = autoScrollBtnActionData
    }

    override fun trackAudioViewClickEvent(tagId: String?) {
        // A missing uid is sent as "0". If the address id is null, it is sent as the text "null".
        OrderTrackingSDK.getOrderTrackingHelper().locationFacade.helpers.getAddressId().let { addressId ->
            OrderTrackingSDK.getOrderTrackingHelper().instructionsTracker.tracker.trackAudioViewClick("${SharedPrefsHelper.getInt("uid", 0)}", "$addressId", tagId)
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
        // Only an explicit false updates the fields. A null or true gesture leaves them unchanged,
        // so carouselCurrentItemFlag is only ever set to false.
        if (false == isSnippetGesture) {
            sourceTag = carouselGalleryUniqueId
            carouselCurrentItemFlag = isSnippetGesture
        }
    }

    override fun updateGoogleMapPadding(topPadding: Int?, bottomPadding: Int?) {
        // Padding is pushed only when crystal is disabled.
        if(!crystalEnabled)
            // Padding is [0, top, 0, bottom]. A missing bottom defaults to the visible part of the
            // container: height 1000 with offset 0.25 gives 750.
            mapDataAndPaddingLiveData.value = Pair(mapDataLiveData.value, arrayListOf(0, topPadding
                ?: 0, 0, bottomPadding ?: (baseFragmentContainerHeight * (1 - bottomSheetSlideOffset)).toInt()))
    }

    override fun mergeActionPostBody(clickAction: ActionItemData?, jsonString: String?, callback: InstructionsSnippetView.InteractionListener?) {
        if (clickAction?.actionData is PostBodyHolder) {
            var postBodyParams: MutableMap<String, Any?> = ActionDispatcher.parseToMap((clickAction.actionData as? PostBodyHolder)?.postBody)
            val newPostBodyParams: MutableMap<String, Any?> = ActionDispatcher.parseToMap(jsonString)
            (clickAction.actionData as? PostBodyHolder)?.apply {
                // Keys from jsonString replace existing post body keys with the same name.
                postBodyParams.putAll(newPostBodyParams)
                postBody = OrderTrackingSDK.getJsonSerializer().serialize(postBodyParams)
            }
        }
        // This runs even when the action has no post body, or when clickAction is null.
        postCrystalAction(clickAction, null, callback)
    }

    override fun getLocationLiveData(): z<ConsumableEvent<ZLatLng>> {
        return locationLiveData
    }

    override fun dismissCarouselSnippetIcon(){
        SharedPrefsHelper.setBoolean("is_user_carousel_snippet_coss_icon_clicked", true)
    }

    override fun getVoidEvent2(): EventLiveData<Void> {
        return refreshEvent
    }

    override fun getMapVisibilityLiveData(): z<CrystalDerivedPageActionData> {
        return derivedPageActionLiveData
    }

    override fun isCarouselVisible(): Boolean {
        // A value that has not been set yet counts as not visible.
        return refreshLiveData.value == true
    }

    // Updates the first timeline snippet's title and timer state to the state whose trigger window
    // contains the remaining explorer time (in seconds).
    fun updateExplorerTimerState(){
        // The key is built from tabId, so a null tabId reads the key ending in "null". A stored 0
        // means no timer, and nothing changes.
        if (SharedPrefsHelper.getLong("explorer_end_time" + "$tabId", 0) != 0L) {
            (crystalResponseLiveData.value as? CrystalResponseV2)?.apply {
                (mapData?.offersData?.timelineDataV2?.orderStatusTimelineData?.let { ListUtils.getItemOrNull(0, it) } as? SnippetResponseData?)?.apply {
                    ((snippetData as? SnippetItemListResponse<*>)?.itemList?.let { ListUtils.getItemOrNull(0, it) } as? V2ImageTextSnippetType79Data)?.apply {
                        // Seconds left until the stored end time, truncated by integer division.
                        // For example, an end time 90,500 ms ahead gives 90.
                        val currentTimePlusMinutes = (SharedPrefsHelper.getLong(
                            "explorer_end_time" + "$tabId",
                            0
                        ) - System.currentTimeMillis()) / 1000
                        // Once the end time has passed, the snippet keeps its last title and timer
                        // state.
                        if (currentTimePlusMinutes > 0) {
                            (crystalResponseLiveData.value as? CrystalResponseV2)?.apply {
                                mapData?.offersData?.timelineDataV2?.timelineStatesData?.firstOrNull {
                                    // The countdown runs from start down to end, so a state
                                    // matches when end <= remaining <= start. The first match in
                                    // list order wins.
                                    it.stateData?.triggerTimeStart != null && it.stateData.triggerTimeEnd != null && it.stateData.triggerTimeEnd!! <= currentTimePlusMinutes && it.stateData.triggerTimeStart!! >= currentTimePlusMinutes
                                }?.let {
                                    // This mutates the current response in place and posts no new
                                    // LiveData value.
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

    override fun stopFallbackTimer(){
        OrderTrackingSDK.getOrderTrackingHelper().logEvent("CRYSTAL_STOP_FALLBACK")
        // The handler is created lazily on its first use. This cancels a pending fallback run and
        // turns the fallback flag off.
        getFallbackHandler().removeCallbacks(fallbackRunnable)
        fallbackEnabled = false
    }

    fun getFallbackHandler(): Handler {
        return crystalGlobalHandler.value
    }

    override fun saveTrackingParams(trackingParams: String?) {
        val trackingParamsInMap: MutableMap<String, Any?> =
            ActionDispatcher.parseToMap(trackingParams)
        // The same store is read here and written below, chosen by whether the host activity is
        // ready. A null crystalView counts as not ready and uses the fallback store.
        val masterTrackingParamsInMap: MutableMap<String, Any?> =
            ActionDispatcher.parseToMap(
                if (crystalView?.isActivityReady() == true)
                    crystalRepository.getActivityTrackingParams()
                else crystalRepository.getFallbackTrackingParams()
            )
        // Incoming keys override stored keys with the same name.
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
        val orderIdSet: Set<String> = SharedPrefsHelper.getStringSet("orrder_id_where_user_carousel_snippet_shown", emptySet())
        // An order already in the set is still shown when the set holds 3 entries. This method
        // only reads the set and never adds to it.
        return !isCarouselSnippetCrossIconClicked && (orderIdSet.contains(tabId) || orderIdSet.size < 3)
    }

    override fun getActionItemLiveData2(): z<ActionItemData> {
        return primaryActionLiveData
    }

    override fun getRefreshLiveData(): z<ConsumableEvent<Boolean>> {
        return refreshStateLiveData
    }

    override fun getSnippetVisibilityLiveData(): z<Boolean> {
        return isRetryingLiveData
    }

    override fun updateItemBooleanState(data: ExpandableSnippet?, isExpanded: Boolean?) {
        (data as? BgColorProvider)?.id?.apply {
            // A null isExpanded is stored as false. A repeated id overwrites its earlier entry.
            eventParams[this] = isExpanded ?: false
        }
    }

    fun createNitroOverlayData(): NitroOverlayData {
        val nitroOverlayData = NitroOverlayData()
        // The overlay type and refresh listener depend on the connection state at the moment of
        // the call.
        if (NetworkUtils.isConnected()) {
            nitroOverlayData.ncvType = 1
            nitroOverlayData.ncvRefreshClickListener = View.OnClickListener { v ->
                Toast.makeText(
                    v.context,
                    "Refresh click",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            nitroOverlayData.ncvType = 0
            nitroOverlayData.ncvRefreshClickListener = View.OnClickListener { v ->
                Toast.makeText(
                    v.context,
                    "Bg click",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        nitroOverlayData.sizeType = 5
        nitroOverlayData.overlayType = 1
        return nitroOverlayData
    }

}
