package com.library.zomato.ordering.dine.history.timeline.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineRequestType
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dine order history's view model: the first page of past orders, then further pages while
 * the server says more follow.
 */
class DineTimelineViewModel(
    private val service: DineApiService,
    private val initModel: DineTimelineInitModel
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    class Factory(private val initModel: DineTimelineInitModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DineTimelineViewModel(
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService,
            initModel
        ) as T
    }

    val pageModelLD = MutableLiveData<DineTimelinePageModel>()

    private var postbackParams: String? = null
    var hasMore = false
        private set
    var isLoading = false
        private set

    fun loadPage() {
        if (isLoading) return
        isLoading = true
        postbackParams = null
        pageModelLD.postValue(
            DineTimelinePageModel(updateNitroOverlayData = true, nitroOverlayData = DineUtils.getLoadingOverlayData())
        )
        launch(CoroutineExceptionHandler { _, _ ->
            isLoading = false
            pageModelLD.postValue(
                DineTimelinePageModel(
                    updateNitroOverlayData = true,
                    nitroOverlayData = DineUtils.getErrorOverlayData { loadPage() }
                )
            )
        }) {
            val data = service.fetchOrderHistory(initModel.queryParams)
            postbackParams = data.postbackParams
            hasMore = data.hasMore == true
            isLoading = false
            pageModelLD.postValue(
                DineTimelinePageModel(
                    updateNitroOverlayData = true,
                    nitroOverlayData = DineUtils.getHideOverlayData(),
                    updateRvItems = true,
                    rvItems = data.items.orEmpty().filterIsInstance<UniversalRvData>(),
                    updatePageHeader = true,
                    headerData = data.header,
                    updateRequestType = true,
                    requestType = DineTimelineRequestType.INITIAL
                )
            )
        }
    }

    /** The next page, added after the orders shown. */
    fun loadMore() {
        if (isLoading || !hasMore) return
        isLoading = true
        pageModelLD.postValue(
            DineTimelinePageModel(
                updateLoadMoreRequestStatus = true,
                loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.STARTED
            )
        )
        launch(CoroutineExceptionHandler { _, _ ->
            isLoading = false
            pageModelLD.postValue(
                DineTimelinePageModel(
                    updateLoadMoreRequestStatus = true,
                    loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.ERROR
                )
            )
        }) {
            val params = HashMap(initModel.queryParams)
            postbackParams?.let { params["postback_params"] = it }
            val data = service.fetchOrderHistory(params)
            postbackParams = data.postbackParams
            hasMore = data.hasMore == true
            isLoading = false
            pageModelLD.postValue(
                DineTimelinePageModel(
                    rvItems = data.items.orEmpty().filterIsInstance<UniversalRvData>(),
                    updateRequestType = true,
                    requestType = DineTimelineRequestType.LOAD_MORE,
                    updateLoadMoreRequestStatus = true,
                    loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED
                )
            )
        }
    }
}
