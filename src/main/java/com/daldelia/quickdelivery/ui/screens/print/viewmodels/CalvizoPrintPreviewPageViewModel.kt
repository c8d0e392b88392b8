package com.daldelia.quickdelivery.ui.screens.print.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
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
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintPreviewPageRepository
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The preview of an uploaded print document ([printId], opened with its [secretKey]): loads the
 * preview page through [repository] and keeps the print job the user sets up (copies, orientation,
 * colour, sides) and its price, which the add-to-cart button puts into the cart. Snippet clicks
 * run through [interactionProvider].
 */
class CalvizoPrintPreviewPageViewModel(
    val printId: Int,
    private val secretKey: String,
    private val repository: CalvizoPrintPreviewPageRepository,
    private val interactionProvider: CalvizoSnippetInteractionProvider
) : BaseViewModel(), ViewModelContract<PrintActivityResponse>, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /** The preview image of the document (from the screen's arguments). */
    val previewImageUrl = MutableLiveData<String>()

    /** True once an error is to be shown; the screen sets it back to false after its toast. */
    val errorEventLD = MutableLiveData<Boolean>()

    private val cartRefreshEvent = MutableLiveData<Boolean>()

    /** How many copies are printed; at least 1. */
    var copies: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            updatePrice()
        }

    /** The document's page count, from the preview page; 1 until it is loaded. */
    var pages: Int = 1

    /** The chosen orientation, colour mode and sides; null while the defaults stand. */
    var orientationSelection: String? = null
    var colorSelection: String? = null
    var sideSelection: String? = null

    /** The product the print job goes into the cart as; null until the preview is loaded. */
    var productId: Int? = null

    /** The price of the whole job ([copies] copies); null until the preview is loaded. */
    var currentPrice: Double? = null

    /** Set once the job was put into the cart; the screen then moves on to the cart. */
    var addedToCart: Boolean = false

    /** The price of one copy, from the preview page. */
    private var pricePerCopy: Double? = null

    @JvmName("copiesCount")
    fun getCopies(): Int = copies

    /** False while the preview loads, true once it is ready (or its error is shown). */
    fun getCartRefreshEventLD(): LiveData<Boolean> = cartRefreshEvent

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = loadPreview()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** The preview does not depend on the address. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() = loadPreview()

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}

    private fun updatePrice() {
        currentPrice = pricePerCopy?.let { it * copies }
    }

    /**
     * Shows the loader, fetches the preview page of [printId] and swaps the list for its items;
     * the page count, price and product of the job come with it. A failed fetch shows the error
     * state and raises [errorEventLD].
     */
    private fun loadPreview() {
        isPageRenderComplete.value = false
        cartRefreshEvent.value = false
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
            getScreenType(), getShimmerId(), getOverlaySizeType()
        )
        viewModelScope.launch {
            val response = try {
                repository.fetchPage(
                    ApiRequestParams(queryParams = mapOf(PRINT_ID to printId.toString(), SECRET_KEY to secretKey))
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                    LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                )
                errorEventLD.value = true
            } else {
                pages = response.pageCount?.coerceAtLeast(1) ?: 1
                productId = response.productId
                pricePerCopy = response.price
                updatePrice()
                val items = repository.wrapResponse(response).getItems()
                universalListUpdateEvent.value = { adapter -> adapter.setItems(items) }
                loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
            }
            isDataTransformationOrErrorComplete.value = true
            cartRefreshEvent.value = true
        }
    }

    companion object {
        private const val PRINT_ID = "print_id"
        private const val SECRET_KEY = "secret_key"
    }
}
