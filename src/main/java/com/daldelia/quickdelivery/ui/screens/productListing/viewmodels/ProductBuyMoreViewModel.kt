package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The buy-more sheet: shows the widgets (buy-more options) that came with the action that opened
 * it, and runs the click action of the option the user adds. Nothing is fetched: the sheet's data
 * travels in its arguments. The hosting activity reaches the click handler through this view
 * model (the list setup hands it over).
 */
class ProductBuyMoreViewModel(
    private val interactionProvider: CalvizoSnippetInteractionProvider =
        CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PLP)
) : BaseViewModel(), ViewModelContract<ProductBuyMoreResponseModel>, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    /** The options come with the sheet (see [fetchWidgetizedData]); there is no first page to load. */
    override fun fetchInitialData() {}

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() {}

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}

    /** Shows the options of [layoutData] as the sheet's list, in the order they came. */
    fun fetchWidgetizedData(layoutData: ProductBuyMoreResponseModel) {
        isPageRenderComplete.value = false
        val items = TrackingUtils.convertWidgets(layoutData.widgets.orEmpty()).filterIsInstance<UniversalRvData>()
        universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
        isDataTransformationOrErrorComplete.value = true
    }

    /** The user added the chosen option: its click action runs (a null action does nothing). */
    fun fireClickableCompoundButtonEvent(compoundButtonData: CompoundButtonDataTypeProductBuyMore) {
        interactionProvider.handleClickActionEvent(compoundButtonData.getClickAction())
    }
}
