package com.daldelia.quickdelivery.ui.screens.promotions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.ApiRequest
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionCampaignRequest
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import com.daldelia.quickdelivery.ui.widgets.WidgetListData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The coupons page: fetches the promotion campaigns of the current cart through [dataFetcher] and
 * shows their widgets as list items. Snippet clicks (apply, view more) run through
 * [interactionProvider], which gets the hosting activity through this view model.
 */
class PromotionsViewModel(
    private val dataFetcher: PromotionsDataFetcher,
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<PromotionsResponse>, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadPromotions()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** The campaigns depend on the cart, and the cart on the address: reload. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) = loadPromotions()

    override fun onUserAccessTokenRefresh() = loadPromotions()

    override fun onUserLogout() = loadPromotions()

    override fun onExpressEtaUpdated() {}

    /**
     * Shows the loader, fetches the campaigns of the stored cart and swaps the list for their
     * widgets. A failed or empty fetch shows the error state.
     */
    private fun loadPromotions() {
        isPageRenderComplete.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        val request = ApiRequest(
            PromotionCampaignRequest(
                assetType = ASSET_TYPE,
                cartId = AppPreferences.getString(CART_ID, "").orEmpty()
            )
        )
        viewModelScope.launch {
            val response = try {
                dataFetcher.fetch(request) as? WidgetListData
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            val items = response?.items?.filterIsInstance<UniversalRvData>().orEmpty()
            if (items.isEmpty()) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
            } else {
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
        }
    }

    companion object {
        /** The stored id of the current cart (as the cart manager keeps it). */
        private const val CART_ID = "cart_id"

        /** The kind of campaigns this page asks for. */
        private const val ASSET_TYPE = "coupon"
    }
}
