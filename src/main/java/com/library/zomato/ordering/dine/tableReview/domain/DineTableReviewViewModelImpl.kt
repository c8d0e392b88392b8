package com.library.zomato.ordering.dine.tableReview.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.ZEvent
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The dine table review page's view model: it fetches the table's orders and bill, refreshes them
 * when asked (a tab's timer, a paid bill, a refresh action) and hands the page its sheets, alerts
 * and actions.
 */
class DineTableReviewViewModelImpl(
    private val service: DineApiService,
    private val initModel: DineTableReviewInitModel
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    class Factory(private val initModel: DineTableReviewInitModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DineTableReviewViewModelImpl(
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService,
            initModel
        ) as T
    }

    val pageModelLD = MutableLiveData<DineTableReviewPageModel>()
    val bottomSheetLD = EventLiveData<ZDineBottomSheetData>()
    val alertLD = EventLiveData<AlertActionData>()
    val actionLD = EventLiveData<ActionItemData?>()
    /** The pay bar's title and subtitle. */
    val paymentLayoutLD = MutableLiveData<Pair<ZTextData?, ZTextData?>>()

    /** Seconds after which a tab asks for fresh data; 0 when the page need not be refreshed. */
    var refreshInterval: Long = 0
        private set

    /** A paid bill refreshes the page. */
    val paymentSuccessCallback: () -> Unit = { refresh() }

    private var pageData: DineTableReviewPageData? = null

    /** The action strip of the page shown. */
    val actionStripData: ButtonData?
        get() = pageData?.actionStrip
    private var fetchJob: Job? = null

    /** The app's events, handed to this view model as they are posted. */
    val eventLD = MutableLiveData<ZEvent>()
    private val eventObserver = ScreenEventObserver(this, 14)
    private val busObserver = Observer<CommonsEvent> { eventLD.value = ZEvent(it.key, it.data) }

    init {
        eventLD.observeForever(eventObserver)
        EventBus.subscribe(BottomSheetHelper, busObserver)
    }

    override fun onCleared() {
        EventBus.unsubscribe(BottomSheetHelper, busObserver)
        eventLD.removeObserver(eventObserver)
        super.onCleared()
    }

    fun loadPage() {
        pageModelLD.postValue(
            DineTableReviewPageModel(updateNitroOverlay = true, nitroOverlayData = DineUtils.getLoadingOverlayData())
        )
        fetch(showErrorOverlay = true)
    }

    /** Fetches again without the loader; a failed refresh keeps the page as it is. */
    fun refresh() = fetch(showErrorOverlay = false)

    /** A tab's refresh timer ran out. */
    fun onDelayElapsed() = refresh()

    private fun fetch(showErrorOverlay: Boolean) {
        fetchJob?.cancel()
        fetchJob = launch(CoroutineExceptionHandler { _, _ ->
            if (showErrorOverlay) {
                pageModelLD.postValue(
                    DineTableReviewPageModel(
                        updateNitroOverlay = true,
                        nitroOverlayData = DineUtils.getErrorOverlayData { loadPage() }
                    )
                )
            }
        }) {
            val data = service.fetchTableReview(initModel.queryParams)
            pageData = data
            refreshInterval = data.refreshInterval ?: 0
            pageModelLD.postValue(
                DineTableReviewPageModel(
                    updateNitroOverlay = true,
                    nitroOverlayData = DineUtils.getHideOverlayData(),
                    updateTabDataList = true,
                    tabDataList = data.tabs.orEmpty(),
                    updateActionStrip = true,
                    actionStripData = data.actionStrip
                )
            )
            val paymentLayout = data.paymentLayout
            paymentLayoutLD.postValue(
                Pair(
                    paymentLayout?.title?.let { ZTextData.create(23, it) },
                    paymentLayout?.subtitle?.let { ZTextData.create(13, it) }
                )
            )
            when (data.blockerData?.type) {
                BlockerType.ALERT -> data.blockerData?.alert?.let { alertLD.postValue(it) }
                BlockerType.BOTTOM_SHEET -> data.blockerData?.bottomSheet?.let {
                    bottomSheetLD.postValue(ZDineBottomSheetData.fromBlocker(it))
                }
                else -> Unit
            }
            data.alert?.let { alertLD.postValue(it) }
            data.clickAction?.let { actionLD.postValue(it) }
        }
    }

    /** A button's action: a refresh action fetches the page again, anything else goes to the page. */
    fun handleClickAction(clickAction: ActionItemData?) {
        clickAction ?: return
        if (clickAction.actionData is DineRefreshCartActionData) {
            refresh()
        } else {
            actionLD.postValue(clickAction)
        }
    }

    /** A tap on an alert button ("action_pos_button_tap" / "action_neg_button_tap"). */
    fun handleAlertAction(actionType: String, data: AlertActionData) {
        when (actionType) {
            "action_pos_button_tap" -> handleClickAction(data.postivedialogActionItem?.clickActionItemData)
            "action_neg_button_tap" -> handleClickAction(data.negativedialogActionItem?.clickActionItemData)
        }
    }
}
