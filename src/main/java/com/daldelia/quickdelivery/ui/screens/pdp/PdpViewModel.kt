package com.daldelia.quickdelivery.ui.screens.pdp

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpModel
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpVariantChange
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.daldelia.quickdelivery.ui.transformers.ProductCardTransformer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The product page of [productId] (sold by [merchantId]): fetches the page and hands each answer
 * to the sheet's list ([getPostResponseObservable]), relays the variant the user picks
 * ([getPdpVariantChangeObservable]) and sends "notify me" stock alerts, reporting their outcome
 * ([productNotifyMeLiveData]).
 */
class PdpViewModel(
    private val productId: String?,
    private val merchantId: String?,
    private val listingRepository: ProductListingRepository = ProductListingRepository()
) : BaseViewModel(), ViewModelContract<PdpResponse> {

    private val repository = BaseApiRepository(PdpService::class.java)

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    private val postResponse = MutableLiveData<PdpResponse?>()

    /** The last page answer that arrived (a failed fetch leaves it as it was). */
    val postResponseData = MutableLiveData<PdpResponse>()

    private val pdpVariantChange = MutableLiveData<PdpVariantChange>()

    /** NONE after a stock alert was set, ERROR when the request failed. */
    val productNotifyMeLiveData = MutableLiveData<LoadingErrorState>()

    /** Each page answer, null when the fetch failed. */
    fun getPostResponseObservable(): LiveData<PdpResponse?> = postResponse

    /** The fetched product page before it is turned into rows (the same data as [getPostResponseObservable]). */
    val preTransformationData: LiveData<PdpResponse?> get() = postResponse

    /** The variant the user moved to on the page. */
    fun getPdpVariantChangeObservable(): LiveData<PdpVariantChange> = pdpVariantChange

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() {
        isPageRenderComplete.value = false
        viewModelScope.launch {
            val response = try {
                (repository.apiService as PdpService).getPdp(productId, merchantId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            postResponse.value = response
            showRows(response)
            loadingErrorOverlayDataType.value = if (response != null) LoadingErrorOverlayDataType.getContentData(getScreenType())
                else LoadingErrorOverlayDataType(LoadingErrorState.ERROR, screenType = getScreenType())
            isDataTransformationOrErrorComplete.value = true
        }
    }

    /**
     * The cart or the state of a product of the page changed ([selection] names it, when known):
     * the page is shown again from its last answer, so its cards follow, and the selection is
     * passed on as a variant change.
     */
    fun updateVariant(selection: PdpModel? = null) {
        postResponseData.value?.let { postResponse.value = it; showRows(it) }
        // The listings behind the page switch their card of the product to the selected one.
        selection?.let { pdpVariantChange.value = PdpVariantChange(it.productId, it.updatedProductId) }
    }

    /**
     * The page's rows: the card of the product, then a card for each of its other variants (each
     * with its add stepper at the quantity the cart holds).
     */
    private fun showRows(response: PdpResponse?) {
        val product = response?.data?.product ?: return
        val transformer = ProductCardTransformer()
        val products = listOf(product) + product.variantInfo.orEmpty().filter { it.productId != product.productId }
        val rows: List<UniversalRvData> = products.map { transformer.buildProductCard(it, null, null) }
        universalListUpdateEvent.value = { adapter -> adapter.updateItems(rows) }
    }

    /** Sends a stock alert request for [productId]; a null id sends nothing. */
    fun sendNotifyMeRequest(productId: Long?) {
        productId ?: return
        viewModelScope.launch {
            productNotifyMeLiveData.value = try {
                listingRepository.sendNotifyMeRequest(productId)
                LoadingErrorState.NONE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadingErrorState.ERROR
            }
        }
    }

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() {}

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}
}
