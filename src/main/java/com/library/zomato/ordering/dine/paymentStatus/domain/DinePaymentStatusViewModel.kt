/*
 * Fetches the payment status with the current query params, turns the response into a page model
 * with every update flag set, and posts it with any click action the server sent. Coroutines run
 * on Dispatchers.Default, so page output goes out through postValue on three LiveData fields. When
 * a response carries a positive polling interval, the same job waits and fetches again as a
 * refresh; a failure ends that loop. buildPageModel also replaces activeOrders, which the title
 * tap and a list pick read, so both act on the last response's header.
 */
package com.library.zomato.ordering.dine.paymentStatus.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusInitModel
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dine payment status page's view model (the page's presenter): it fetches the status of the
 * table's order, asks again while the server sends a polling interval, switches between the
 * table's running orders and passes button actions on to the page.
 */
class DinePaymentStatusViewModel(
    private val service: DineApiService,
    private val initModel: DinePaymentStatusInitModel
) : ViewModel(), CoroutineScope {

    /**
     * Work launched here runs on Dispatchers.Default, off the main thread, which is why every
     * LiveData update below uses postValue rather than setValue.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    /**
     * Builds a new DineApiService for each view model it creates and passes the page's init model
     * through; the unchecked cast assumes the requested class is this view model.
     */
    class Factory(private val initModel: DinePaymentStatusInitModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DinePaymentStatusViewModel(
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService,
            initModel
        ) as T
    }

    /**
     * Receives loading, error and refresh-loader models as well as full page models, so an
     * observer must treat each one as a partial update.
     */
    val pageModelLD = MutableLiveData<DinePaymentStatusPageModel>()
    /** An action for the page to run. */
    val actionLD = EventLiveData<ActionItemData>()
    /** Opens or closes the running orders list. */
    val toggleOrdersLD = EventLiveData<DinePaymentStatusData>()

    private var pageData: DinePaymentStatusPageData? = null
    /**
     * Rebuilt on every successful fetch; its positions are the indices that the running orders
     * list reports back to onActiveOrderSelected.
     */
    private var activeOrders: List<DinePaymentStatusPageModel.ActiveOrder> = emptyList()
    /**
     * The one fetch or polling wait in flight; fetch cancels it before starting another, so only
     * one loop runs at a time.
     */
    private var pollJob: Job? = null
    /**
     * Set once the tooltip has been shown, so it appears at most once in this view model's
     * lifetime.
     */
    private var tooltipShown = false

    /** The order's query params: those the page was opened with, or the picked running order's. */
    private var queryParams: Map<String, String> = initModel.queryParams

    /**
     * A full load: shows the loading overlay and then fetches; a failure shows the error overlay,
     * whose retry calls this method again.
     */
    fun loadPage() {
        pageModelLD.postValue(
            DinePaymentStatusPageModel(updateOverlay = true, nitroOverlayData = DineUtils.getLoadingOverlayData())
        )
        fetch(isRefresh = false)
    }

    private fun fetch(isRefresh: Boolean) {
        // Cancelling first stops a pending polling wait, so a reload or an order switch does not
        // leave a second loop running.
        pollJob?.cancel()
        // On failure, a refresh only hides the refresh loader and keeps the page that is shown,
        // while a first load shows the error overlay; in both cases no further poll is scheduled.
        pollJob = launch(CoroutineExceptionHandler { _, _ ->
            pageModelLD.postValue(
                if (isRefresh) DinePaymentStatusPageModel(showRefreshLoader = false)
                else DinePaymentStatusPageModel(
                    updateOverlay = true,
                    nitroOverlayData = DineUtils.getErrorOverlayData { loadPage() }
                )
            )
        }) {
            // queryParams is read when the call is made, so a switch made through
            // onActiveOrderSelected applies to this fetch and to every later poll.
            val data = service.fetchPaymentStatus(queryParams)
            pageData = data
            pageModelLD.postValue(buildPageModel(data))
            // A click action in the response is passed to the page on every fetch, polls included.
            data.clickAction?.let { actionLD.postValue(it) }
            // A pending payment is asked about again after the interval the server gives.
            val interval = data.pollingInterval
            if (interval != null && interval > 0) {
                // The interval is in seconds: 5 waits 5000 ms, then the refresh loader is shown
                // and fetch runs again with isRefresh true.
                delay(interval * 1000)
                pageModelLD.postValue(DinePaymentStatusPageModel(showRefreshLoader = true))
                fetch(isRefresh = true)
            }
        }
    }

    /**
     * Every update flag is set, so a fetched model replaces the whole page and also hides the
     * overlay and the refresh loader.
     */
    private fun buildPageModel(data: DinePaymentStatusPageData): DinePaymentStatusPageModel {
        val header = data.header
        // Side effect: replaces the view model's running orders with the header's list, which is
        // empty when the response has no header.
        activeOrders = header?.activeOrders.orEmpty().map {
            DinePaymentStatusPageModel.ActiveOrder(
                ZTextData.create(23, it.title), ZTextData.create(13, it.subtitle), it
            )
        }
        // Example: the header flag is true, there are three orders and the tooltip has not been
        // shown, so this gives true and marks it shown; the next poll gives false. A single order
        // never shows it.
        val showTooltip = header?.showTooltip == true && !tooltipShown && activeOrders.size > 1
        if (showTooltip) tooltipShown = true
        val top = data.topContainer
        return DinePaymentStatusPageModel(
            updateOverlay = true,
            nitroOverlayData = DineUtils.getHideOverlayData(),
            showRefreshLoader = false,
            updatePageColor = true,
            pageBgColor = data.bgColor,
            updatePageHeader = true,
            pageHeaderData = header?.let {
                // With no running orders the header carries no order list; the selected index
                // falls back to 0 when the server sends none.
                DinePaymentStatusPageModel.PageHeaderData(
                    pageTitle = ZTextData.create(23, it.title, textColorRes = R.color.sushi_white),
                    activeOrders = if (activeOrders.isEmpty()) null
                    else DinePaymentStatusPageModel.ActiveOrders(activeOrders, it.selectedIndex ?: 0),
                    showTooltip = showTooltip,
                    tooltipMessage = it.tooltipMessage
                )
            },
            updateTopContainerData = true,
            topContainerData = top?.let {
                DinePaymentStatusPageModel.TopContainerData(
                    image = it.image,
                    title = ZTextData.create(44, it.title),
                    subtitle = ZTextData.create(24, it.subtitle),
                    subtitle1 = ZTextData.create(13, it.subtitle1),
                    subtitle2 = ZTextData.create(13, it.subtitle2),
                    subtitle3 = ZTextData.create(13, it.subtitle3)
                )
            },
            updateRvItems = true,
            rvItems = data.items.orEmpty().filterIsInstance<UniversalRvData>(),
            updateBottomButton = true,
            bottomButtonData = data.bottomButton
        )
    }

    /** A tap on the page title: opens or closes the list of running orders when there are several. */
    fun onPaymentActionClicked() {
        // With one order or none there is nothing to switch to, so the tap does nothing.
        if (activeOrders.size > 1) {
            toggleOrdersLD.postValue(DinePaymentStatusData(activeOrders))
        }
    }

    /** Shows the status of the running order at [index] (picked from the list). */
    fun onActiveOrderSelected(index: Int) {
        // An index outside the list, or an entry without server data, is ignored.
        val order = activeOrders.getOrNull(index)?.data ?: return
        // Posts the same toggle as a title tap, so the page closes the open list.
        toggleOrdersLD.postValue(DinePaymentStatusData(activeOrders))
        val action = order.clickAction
        // An action whose data is a map is taken as the order's query params: {order_id=42}
        // becomes {"order_id": "42"} and the page reloads fully; any other action is passed to the
        // page instead.
        val params = action?.actionData as? Map<*, *>
        if (params != null) {
            queryParams = params.entries.associate { it.key.toString() to it.value.toString() }
            loadPage()
        } else if (action != null) {
            actionLD.postValue(action)
        }
    }

    /** A button's action (the bottom button's, or a row's). */
    fun handleClickAction(clickAction: ActionItemData?) {
        // A null action, as from a row without one, is dropped.
        clickAction ?: return
        actionLD.postValue(clickAction)
    }

    override fun onCleared() {
        // Stops any pending poll, so no fetch starts after the view model is gone.
        pollJob?.cancel()
        super.onCleared()
    }
}
