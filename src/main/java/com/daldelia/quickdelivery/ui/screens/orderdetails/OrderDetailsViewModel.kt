/*
 * Loads one order's page and turns it into list rows plus an optional bottom button, reporting
 * progress through the overlay and flag LiveData of ViewModelContract. fetchInitialData clears the
 * render flag and shows the loader. It then fetches in viewModelScope and shows either the content
 * or the error state. It marks the transformation complete in both cases, and onPageRenderComplete
 * later sets the render flag once the screen has drawn. A token refresh runs the same load again.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the page of the order [orderId] (or of the cart [cartId] just checked out): its widgets
 * become the list's rows and its bottom button goes to [bottomButtonData]. Snippet taps run through
 * [interactionProvider], which gets the hosting activity through this view model.
 */
class OrderDetailsViewModel(
    private val orderId: String?,
    private val cartId: String?,
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<OrderDetailsResponse>, ActivityHandler by interactionProvider {

    /**
     * The repository is generic, so its apiService is cast back to OrderDetailsService where the
     * request is made.
     */
    private val repository = BaseApiRepository(OrderDetailsService::class.java)

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /** The button below the list; null while the page has none. */
    val bottomButtonData = MutableLiveData<ButtonData?>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() {
        // Reset on every load, so the page counts as unrendered until onPageRenderComplete runs
        // for this answer.
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        viewModelScope.launch {
            val response = try {
                (repository.apiService as OrderDetailsService).getOrderDetails(orderId, cartId)
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets the coroutine stop when the scope is cleared
                // instead of showing the error overlay; every other exception becomes null and
                // takes the error branch.
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
            } else {
                // Null objects become an empty list, so an answer without widgets still shows the
                // content state with no rows rather than the error state.
                val items = TrackingUtils.convertWidgets(response.objects.orEmpty()).filterIsInstance<UniversalRvData>()
                // The list is not touched here; observers run this lambda against their adapter.
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                // Posted even when null, so a reload whose answer has no button removes one shown
                // earlier.
                bottomButtonData.value = response.bottomButton
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            // Set on both branches, after the overlay state, so observers learn the load ended
            // whether it failed or not.
            isDataTransformationOrErrorComplete.value = true
        }
    }

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /**
     * Address changes, logout and ETA updates leave the loaded page as it is.
     */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    /**
     * Repeats the whole load, loader included, with the same orderId and cartId.
     */
    override fun onUserAccessTokenRefresh() = fetchInitialData()

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}
}
