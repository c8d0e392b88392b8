package com.daldelia.quickdelivery.ui.screens.orderhistory

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextType30Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the user's order history through [repository] and shows its orders as list items. Snippet
 * clicks run through [interactionProvider], which gets the hosting activity through this view
 * model.
 */
class OrderHistoryViewModel(
    private val repository: OrderHistoryRepository,
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<OrderHistoryResponse>, ActivityHandler by interactionProvider,
    V2ImageTextType30Listener {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    private var loadJob: Job? = null

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadOrders()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** Past orders do not depend on the address, so the list stays as it is. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() = loadOrders()

    override fun onUserLogout() = loadOrders()

    override fun onExpressEtaUpdated() {}

    /** A tapped order runs its click action (the order's details page). */
    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30) =
        interactionProvider.handleClickActionEvent(data.clickAction)

    /**
     * Shows the loader, fetches the first page of orders and swaps the list for its items. A
     * failed fetch shows the error state; a newer load cancels one already running.
     */
    private fun loadOrders() {
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val response = try {
                repository.fetchPage(ApiRequestParams())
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
                val items = repository.wrapResponse(response).getItems()
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }
}
