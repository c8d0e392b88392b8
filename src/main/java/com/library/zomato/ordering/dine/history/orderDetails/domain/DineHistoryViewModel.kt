/*
 * Loads a past dine order's details and publishes them as page models for the page to render.
 * loadPage first posts a loading overlay and then fetches in a coroutine, using the init model's
 * query params. On success it posts one model that sets the header, hides the overlay and replaces
 * the rows. On any failure it posts an error overlay whose retry calls loadPage again. Click
 * actions, whether from the response or from rows, are posted on actionLD.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The view model of a past dine order's page: it fetches the order's details. */
class DineHistoryViewModel(
    private val service: DineApiService,
    private val initModel: DineHistoryInitModel
) : ViewModel(), CoroutineScope {

    /**
     * Dispatchers.Default is added to the scope from CoroutineResultUtils, so launch runs its body
     * off the main thread; that is why results leave through postValue.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    /**
     * Builds the view model from a Retrofit service for DineApiService and the given init model.
     * The unchecked cast to T only matches when DineHistoryViewModel is the class requested.
     */
    class Factory(private val initModel: DineHistoryInitModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DineHistoryViewModel(
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService,
            initModel
        ) as T
    }

    val pageModelLD = MutableLiveData<DineHistoryPageModel>()
    val actionLD = EventLiveData<ActionItemData>()

    fun loadPage() {
        // The loading overlay is posted before the fetch starts, so it is shown even when the
        // fetch fails at once.
        pageModelLD.postValue(DineHistoryPageModel.overlay(DineUtils.getLoadingOverlayData()))
        // Any exception thrown in the block lands here, and its details are ignored. The error
        // overlay's retry calls loadPage, which posts the loading overlay again.
        launch(CoroutineExceptionHandler { _, _ ->
            pageModelLD.postValue(DineHistoryPageModel.overlay(DineUtils.getErrorOverlayData { loadPage() }))
        }) {
            val data = service.fetchOrderDetails(initModel.queryParams)
            // Only items that are UniversalRvData are kept, and a null list gives no rows. The
            // null payloads become an empty list inside the model.
            pageModelLD.postValue(
                DineHistoryPageModel(
                    true, data.header,
                    true, DineUtils.getHideOverlayData(),
                    true, data.items.orEmpty().filterIsInstance<UniversalRvData>(),
                    null
                )
            )
            // The response's own click action, if there is one, is posted after the page model.
            data.clickAction?.let { actionLD.postValue(it) }
        }
    }

    fun handleClickAction(clickAction: ActionItemData?) {
        // A null action is not posted.
        clickAction?.let { actionLD.postValue(it) }
    }
}
