/*
 * Keeps the tracking page's state in pairs of a private mutable LiveData behind each read-only
 * override, and fills most of them in one pass per response. getData launches a load that replaces
 * any earlier one and shows shimmers on a first or forced load. On success, onResponse sets the
 * header, the curated sheet items and exactly one of three things: the map with its padding, the
 * delivery background, or a no-map event. The fragment reports the sheet height, anchor height and
 * container height back through the update methods, and those stored values shape the next padding
 * or background. Taps go to the interaction provider, except map actions, which become an event
 * for the view.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.ContextAction
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.util.curator.SnippetCurator
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.CrystalRepositoryV2Impl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartInitModel
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.data.MapData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.MapActionData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The quick-delivery order tracking page: loads the page of [orderId] (or of [cartId] right after
 * checkout) from [repository], turns its snippets into list items with [curator], and hands taps
 * on them to [interactionProvider].
 */
class CrystalFragmentV2VMImpl(
    val cartId: String,
    val orderId: String,
    val source: String,
    val repository: CrystalRepositoryV2Impl,
    private val curator: SnippetCurator,
    private val interactionProvider: CalvizoSnippetInteractionProvider,
) : BaseViewModel(), CrystalBottomSheetViewModel {

    /**
     * Builds the view model from its six inputs for ViewModelProvider; create ignores modelClass
     * and always returns this class, so it only suits requests for CrystalFragmentV2VMImpl or one
     * of its supertypes.
     */
    class Factory(
        private val cartId: String,
        private val orderId: String,
        private val source: String,
        private val repository: CrystalRepositoryV2Impl,
        private val curator: SnippetCurator,
        private val interactionProvider: CalvizoSnippetInteractionProvider,
    ) : ViewModelProvider.Factory {
        /**
         * T is erased, so the cast is not checked here; a request for an unrelated class fails
         * where the caller uses the result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CrystalFragmentV2VMImpl(cartId, orderId, source, repository, curator, interactionProvider) as T
    }

    /**
     * Null until the first successful load; getData reads it to tell a first load from a refresh,
     * and to choose between the error overlay and a toast.
     */
    private val _crystalResponseLiveData = MutableLiveData<CrystalResponseV2?>()
    override val crystalResponseLiveData: LiveData<CrystalResponseV2?> = _crystalResponseLiveData

    /**
     * Replaced on each change, never mutated in place; removeSnippet builds a new list so that
     * observers receive a new value.
     */
    private val _rvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val rvLiveData: LiveData<List<UniversalRvData>> = _rvLiveData

    private val _orderStatusTimelineRvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val orderStatusTimelineRvLiveData: LiveData<List<UniversalRvData>> = _orderStatusTimelineRvLiveData

    /**
     * Set to NONE after each successful response, and to ERROR only when a load fails before any
     * response exists.
     */
    private val _loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType>()
    override val loadingErrorOverlayDataType: LiveData<LoadingErrorOverlayDataType> = _loadingErrorOverlayDataType

    private val _orderStatusContainerLiveData = MutableLiveData<HeaderData?>()
    override val orderStatusContainerLiveData: LiveData<HeaderData?> = _orderStatusContainerLiveData

    private val _showToolbarShimmerLiveData = MutableLiveData<Boolean>()
    override val showToolbarShimmerLiveData: LiveData<Boolean> = _showToolbarShimmerLiveData

    private val _showShimmerLiveData = MutableLiveData<Boolean>()
    override val showShimmerLiveData: LiveData<Boolean> = _showShimmerLiveData

    private val _modifyBottomSheetHeight = MutableLiveData<Boolean>()
    override val modifyBottomSheetHeight: LiveData<Boolean> = _modifyBottomSheetHeight

    /**
     * Set only by onResponse, when a response has neither map data nor delivery background data.
     */
    private val _nonMapAndImageStateEvent = MutableLiveData<ConsumableEvent<Any?>>()
    override val nonMapAndImageStateEvent: LiveData<ConsumableEvent<Any?>> = _nonMapAndImageStateEvent

    private val _showInAppReviewLiveData = MutableLiveData<InAppReviewData>()
    override val showInAppReviewLiveData: LiveData<InAppReviewData> = _showInAppReviewLiveData

    private val _contextProviderEvent = MutableLiveData<ContextAction>()
    override val contextProviderEvent: LiveData<ContextAction> = _contextProviderEvent

    /**
     * Raised when a refresh fails while an earlier response is still on screen.
     */
    private val _showFailureToast = MutableLiveData<ConsumableEvent<Boolean>>()
    override val showFailureToast: LiveData<ConsumableEvent<Boolean>> = _showFailureToast

    private val _notifyItemChangeOnAdapter = MutableLiveData<ConsumableEvent<UniversalRvData>>()
    override val notifyItemChangeOnAdapter: LiveData<ConsumableEvent<UniversalRvData>> = _notifyItemChangeOnAdapter

    /**
     * Always set to true, on every sheet state change and drag; LiveData notifies observers even
     * when the value is unchanged, so each call counts as a trigger.
     */
    private val _calculateRvChildVisibilityPercentEvent = MutableLiveData<Boolean>()
    override val calculateRvChildVisibilityPercentEvent: LiveData<Boolean> = _calculateRvChildVisibilityPercentEvent

    /**
     * The 16 extra buffer slots let emitters hand over up to 16 events without suspending while
     * collectors lag.
     */
    private val _sharedFlowEventBus = MutableSharedFlow<AdapterEventData>(extraBufferCapacity = 16)
    override val sharedFlowEventBus: SharedFlow<AdapterEventData> = _sharedFlowEventBus

    private val _bottomSheetTopGradientData = MutableLiveData<GradientColorData?>()
    override val bottomSheetTopGradientData: LiveData<GradientColorData?> = _bottomSheetTopGradientData

    /**
     * Mutable in the interface, so the view writes the slide offset to it directly.
     */
    override val updateGradientHeightWithSlideOffsetLD: MutableLiveData<Float> = MutableLiveData()

    private val _tipRiderEvent = MutableLiveData<ConsumableEvent<Bundle>>()
    override val tipRiderEvent: LiveData<ConsumableEvent<Bundle>> = _tipRiderEvent

    private val _removeSnippetEvent = MutableLiveData<UniversalRvData>()
    override val removeSnippetEvent: LiveData<UniversalRvData> = _removeSnippetEvent

    override val mapDragEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Map data plus its four-entry padding list. onResponse starts the list at 0, 0, 0 and the
     * sheet height; later updates copy the list before changing an entry, so each value sent is a
     * new list.
     */
    private val _mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData, ArrayList<Int>>>()
    override val mapDataAndPaddingLiveData: LiveData<Pair<MapData, ArrayList<Int>>> = _mapDataAndPaddingLiveData

    /**
     * Container height, delivery background and sheet height, as they were when the response
     * arrived; the sheet height may still be null at that point.
     */
    private val _deliveryBgLiveData = MutableLiveData<Triple<Int?, CrystalStateData?, Int?>>()
    override val deliveryBgLiveData: LiveData<Triple<Int?, CrystalStateData?, Int?>> = _deliveryBgLiveData

    /**
     * Map action taps come here instead of going to the interaction provider, so the view handles
     * them itself.
     */
    private val _openGoogleMapsEvent = MutableLiveData<ConsumableEvent<MapActionData>>()
    override val openGoogleMapsEvent: LiveData<ConsumableEvent<MapActionData>> = _openGoogleMapsEvent

    private val _resetMapLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    override val resetMapLiveData: LiveData<ConsumableEvent<Boolean>> = _resetMapLiveData

    /**
     * True exactly when the last response carried map data.
     */
    private val _shouldShowMap = MutableLiveData<Boolean>()
    override val shouldShowMap: LiveData<Boolean> = _shouldShowMap

    private val _animateMapScale2xTo1x = MutableLiveData<ConsumableEvent<Boolean>>()
    override val animateMapScale2xTo1x: LiveData<ConsumableEvent<Boolean>> = _animateMapScale2xTo1x

    /**
     * Null until setBottomSheetHeight is called; until then the map's initial bottom padding falls
     * back to 0.
     */
    override var bottomSheetHeight: Int? = null
        private set

    /** The sheet's height, which the delivery background leaves clear at its bottom (0 before it is known). */
    override val deliveryBgDataBottomPadding: Int
        get() = bottomSheetHeight ?: 0

    /** Height of the container that holds the sheet and the map. */
    var baseFragmentContainerHeight: Int = 0
        private set

    /** The sheet's last BottomSheetBehavior state. */
    var bottomSheetState: Int? = null
        private set

    /**
     * The last anchor height reported, so a repeat report of the same height does nothing.
     */
    private var anchorHeight: Int? = null
    /**
     * The current or last load, kept so the next getData can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Loads the page. A forced refresh (or the first load) shows the shimmers; [delay] postpones
     * the call by that many ms. A newer call cancels one still pending.
     */
    override fun getData(forceRefresh: Boolean, delay: Long?) {
        // Cancelling first means only the latest call can publish; an older load still waiting on
        // its delay or its request stops there.
        loadJob?.cancel()
        // Read before launching, so a refresh started before any response has arrived still counts
        // as a first load and shows the shimmers.
        val firstLoad = _crystalResponseLiveData.value == null
        loadJob = viewModelScope.launch {
            // The parameter has no invoke operator, so this call resolves to the coroutine delay
            // function. The wait comes before the shimmers: for example, getData(false, 5000) on a
            // shown page waits 5 s and then refreshes silently, while getData(true, null) shimmers
            // at once.
            if (delay != null && delay > 0) delay(delay)
            if (forceRefresh || firstLoad) {
                _showShimmerLiveData.value = true
                _showToolbarShimmerLiveData.value = true
            }
            try {
                val response = repository.getCrystalData(orderId, cartId, source)
                // onResponse runs inside the try, so an exception it throws is handled as a failed
                // load and the overlay is not cleared.
                onResponse(response)
                _loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(LoadingErrorState.NONE)
            } catch (e: Exception) {
                // Cancellation must propagate; otherwise a load cancelled by a newer one would
                // show an error or a toast.
                if (e is CancellationException) throw e
                // With no page yet the failure shows the full-screen error; otherwise the page
                // stays and a toast reports it.
                if (_crystalResponseLiveData.value == null) {
                    _loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(LoadingErrorState.ERROR)
                } else {
                    _showFailureToast.value = ConsumableEvent(true)
                }
            } finally {
                // A cancelled job skips this step, so its shimmers stay on until the newer load
                // that cancelled it turns them off in its own finally.
                if (isActive) {
                    _showShimmerLiveData.value = false
                    _showToolbarShimmerLiveData.value = false
                }
            }
        }
    }

    /**
     * Publishes one response in a fixed order: the response, the header, the sheet items and the
     * gradient, then exactly one of the map, the delivery background or the no-map event.
     */
    private fun onResponse(response: CrystalResponseV2) {
        _crystalResponseLiveData.value = response
        // A response without header data clears the header to null instead of keeping the previous
        // one.
        _orderStatusContainerLiveData.value = response.headerData?.let {
            HeaderData(it.title, it.subtitle, it.subtitle2)
        }
        _rvLiveData.value = curator.curate(response.items)
        val mapData = response.mapData
        // Set on every response, so a response without map data clears the gradient.
        _bottomSheetTopGradientData.value = mapData?.bottomGradientData
        if (mapData != null) {
            _shouldShowMap.value = true
            // Each response rebuilds the padding: the three other sides start at 0, and the bottom
            // starts at the sheet height (0 if unknown). A top padding set earlier through
            // updateGoogleMapPadding is dropped here. For example, a sheet height of 420 gives 0,
            // 0, 0, 420.
            _mapDataAndPaddingLiveData.value = Pair(mapData, arrayListOf(0, 0, 0, bottomSheetHeight ?: 0))
        } else {
            _shouldShowMap.value = false
            val deliveryBg = response.deliveryBgData
            if (deliveryBg != null) {
                _deliveryBgLiveData.value = Triple(baseFragmentContainerHeight, deliveryBg, bottomSheetHeight)
            } else {
                _nonMapAndImageStateEvent.value = ConsumableEvent(null)
            }
        }
    }

    /**
     * Removes the first item equal to item; if there is no list or no match, nothing happens. The
     * item that slides into the freed slot is then sent as the scroll target, and removing the
     * last item sends none. For example, removing b from [a, b, c] leaves [a, c] and sends c.
     */
    override fun removeSnippet(item: UniversalRvData) {
        val items = _rvLiveData.value ?: return
        val index = items.indexOf(item)
        if (index < 0) return
        val newItems = items.toMutableList().apply { removeAt(index) }
        _rvLiveData.value = newItems
        newItems.getOrNull(index)?.let { _removeSnippetEvent.value = it }
    }

    /**
     * Opens the rider tip sheet for this order; a tap on an amount preselects that amount.
     */
    override fun onTipRiderButtonClicked(actionItemData: ActionItemData?, isEdit: Boolean?) {
        // An amount is preselected only when the action data is a TipsCartInitModel; its own
        // orderId is ignored and this page's orderId is used.
        val amount = (actionItemData?.actionData as? TipsCartInitModel)?.tipAmount
        val bundle = Bundle().apply {
            putSerializable("extra_data", TipsCartInitModel(orderId, amount))
            // A null isEdit counts as false.
            putBoolean("is_edit", isEdit == true)
        }
        _tipRiderEvent.value = ConsumableEvent(bundle)
    }

    override fun handleClickActionUsingInteractionHandler(actionItemData: ActionItemData) {
        val data = actionItemData.actionData
        if (data is MapActionData) {
            _openGoogleMapsEvent.value = ConsumableEvent(data)
        } else {
            interactionProvider.handleClickActionEvent(actionItemData)
        }
    }

    override fun updateBottomSheetState(newState: Int) {
        // Stores the state, then asks the sheet to measure how much of each snippet is visible
        // again.
        bottomSheetState = newState
        _calculateRvChildVisibilityPercentEvent.value = true
    }

    override fun handleBottomSheetDrag() {
        _calculateRvChildVisibilityPercentEvent.value = true
    }

    /** A new anchor (peek) height moves the map's bottom padding with it. */
    override fun handleIfAnchorHeightHasChanged(height: Int) {
        // Only a change is applied; the new height is stored even when there is no map padding to
        // update yet.
        if (anchorHeight == height) return
        anchorHeight = height
        val current = _mapDataAndPaddingLiveData.value ?: return
        // The list is copied, so the previous value is left as it was and observers receive a new
        // list.
        val padding = ArrayList(current.second)
        padding[3] = height
        _mapDataAndPaddingLiveData.value = Pair(current.first, padding)
    }

    /**
     * Only stored here; it reaches the view with the next response that carries a delivery
     * background.
     */
    override fun updateBaseFragmentContainerheight(height: Int) {
        baseFragmentContainerHeight = height
    }

    /** The padding list is (left, top, right, bottom); only the sides given change. */
    override fun updateGoogleMapPadding(topPadding: Int?, bottomPadding: Int?) {
        // Does nothing until a response with map data has arrived.
        val current = _mapDataAndPaddingLiveData.value ?: return
        val padding = ArrayList(current.second)
        topPadding?.let { padding[1] = it }
        bottomPadding?.let { padding[3] = it }
        _mapDataAndPaddingLiveData.value = Pair(current.first, padding)
    }

    /**
     * Only stored here; it is read when the next response builds the map padding or the
     * background, so it does not move a map that is already shown.
     */
    override fun setBottomSheetHeight(height: Int) {
        bottomSheetHeight = height
    }

    /**
     * Runs in viewModelScope, so it stops with the view model; any failure, cancellation included,
     * leaves showInAppReviewLiveData unchanged.
     */
    override fun showInAppReviewPopup() {
        viewModelScope.launch {
            try {
                _showInAppReviewLiveData.value = repository.getInAppReviewData(orderId)
            } catch (e: Exception) {
                // No review prompt when the check fails.
            }
        }
    }
}
