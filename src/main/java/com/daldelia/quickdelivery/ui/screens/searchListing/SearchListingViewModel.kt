package com.daldelia.quickdelivery.ui.screens.searchListing

import com.daldelia.quickdelivery.ui.TrackingUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.api.BaseApiHandler
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.service.api.SearchListingService
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The search results screen: searches for the text the user typed ([queryString], started the way
 * [searchType] says) and shows the results' widgets. Snippet clicks run through
 * [interactionProvider], which gets the hosting activity through this view model.
 */
class SearchListingViewModel(
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<SearchListingResponse>, BaseProductInteraction by interactionProvider, ActivityHandler by interactionProvider {

    private val service: SearchListingService by lazy {
        RetrofitHelper.createService(SearchListingService::class.java, BaseApiHandler.NETWORK_TAG)
    }

    private val repository = ProductListingRepository()

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /** The text searched for; null until the first search. */
    val queryString = MutableLiveData<String?>()

    /** How the current search was started. */
    val searchType = MutableLiveData<SearchType?>()

    /** The actions a "fetch_api" answer asks the screen to run, one at a time. */
    val fetchApiLiveData: LiveData<ActionItemData?> = MutableLiveData()

    /** The text of the current search, for tracking; null before the first search. */
    val searchQuery: String?
        get() = queryString.value

    private var searchJob: Job? = null

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    /** Searches again for the current text, if any. */
    override fun fetchInitialData() = search()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** Results depend on the delivery location. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) = search()

    override fun onUserAccessTokenRefresh() = search()

    override fun onUserLogout() = search()

    override fun onExpressEtaUpdated() = search()

    /** Searches for [text], started as [type] says; an empty text only clears the list. */
    fun setSearchedText(text: String, type: SearchType = SearchType.DIRECT) {
        searchType.value = type
        queryString.value = text
        if (text.isEmpty()) clearText() else search()
    }

    /** Forgets the current text and its results. */
    fun clearText() {
        val wasLoading = searchJob?.isActive == true
        searchJob?.cancel()
        if (wasLoading) {
            loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            isDataTransformationOrErrorComplete.value = true
        }
        queryString.value = null
        searchType.value = null
        universalListUpdateEvent.value = { adapter -> adapter.setItems(emptyList<UniversalRvData>()) }
    }

    /**
     * A "notify me" request was answered: the cards of its product are redrawn so they show the
     * new state.
     */
    fun updateNotifyMeState(response: ProductNotifyMeResponseModel?) {
        val productId = response?.data?.productId?.toString() ?: return
        universalListUpdateEvent.value = { adapter ->
            adapter.items.forEachIndexed { index, item ->
                if (item is BaseProductCardData && item.identificationData?.id == productId) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /** Runs a "fetch_api" action: posts it, then hands each action of the answer to the screen. */
    fun callBackendActionApi(actionData: QdFetchApiActionData) {
        viewModelScope.launch {
            val answer = try {
                repository.callBackendActionApi(actionData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            answer?.actions?.forEach {
                (fetchApiLiveData as MutableLiveData).value = ActionItemData(actionType = it.type, actionData = it.data)
            }
        }
    }

    /**
     * Shows the loader, fetches the first page of results of [queryString] and swaps the list for
     * their widgets. A failed fetch shows the error state.
     */
    private fun search() {
        val query = queryString.value
        if (query.isNullOrEmpty()) return
        searchJob?.cancel()
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        val params = mutableMapOf("start" to "0", "size" to PAGE_SIZE.toString(), "q" to query)
        searchType.value?.let { params["search_type"] = it.value }
        searchJob = viewModelScope.launch {
            val response = try {
                service.getSearchResults(params)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
            } else {
                val items = TrackingUtils.convertWidgets(response.widgets.orEmpty()).filterIsInstance<UniversalRvData>()
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
