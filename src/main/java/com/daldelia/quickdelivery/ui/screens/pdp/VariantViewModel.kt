package com.daldelia.quickdelivery.ui.screens.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpState
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpVariantChange
import com.daldelia.quickdelivery.ui.screens.pdp.models.VariantSelection
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Activity-scoped view model shared by the product page and the listings behind it: the product
 * page posts the variant the user picked ([variantChangeLiveData]) and the listings read it back as
 * a [PdpState] ([variantLiveData]) to switch their card to that variant. It also sends the "notify
 * me" stock alerts of out-of-stock products and reports their result ([notifyMeResult]).
 */
class VariantViewModel(
    private val repository: ProductListingRepository = ProductListingRepository()
) : BaseViewModel() {

    /** Written by the product page with the variant now shown. */
    val variantChangeLiveData: MutableLiveData<PdpVariantChange> = MutableLiveData()

    /**
     * A card the listings must refresh, posted by a result handler (e.g. after a notify-me
     * request): the product and the one its card shows now.
     */
    val liveData: MutableLiveData<VariantSelection> = MutableLiveData()

    /** The last variant change, or the last card refresh of [liveData], as the listings see it. */
    val variantLiveData: LiveData<PdpState?> = MediatorLiveData<PdpState?>().apply {
        addSource(variantChangeLiveData) { change ->
            value = PdpState(productId = change.productId, selectedProductId = change.variantProductId)
        }
        addSource(liveData) { selection ->
            value = PdpState(productId = selection.productId, selectedProductId = selection.updatedProductId)
        }
    }

    /**
     * The answer to each notify-me request; its state is ERROR when the request failed, so the
     * listing can reset the product's button.
     */
    val notifyMeResult: MutableLiveData<ProductNotifyMeResponseModel> = MutableLiveData()

    /** The same stream as [notifyMeResult]. */
    val notifyMeResponse: LiveData<ProductNotifyMeResponseModel>
        get() = notifyMeResult

    /** The server's message after a successful request, shown as a toast. */
    val toastMessage: MutableLiveData<String> = MutableLiveData()

    /** Sends a stock alert request for [productId]; a null id sends nothing. */
    fun sendNotifyMeRequest(productId: Long?) {
        productId ?: return
        viewModelScope.launch {
            val result = try {
                repository.sendNotifyMeRequest(productId).apply { state = LoadingErrorState.NONE }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ProductNotifyMeResponseModel(
                    data = ProductNotifyMeResponseModel.NotifyMeData(productId),
                    state = LoadingErrorState.ERROR
                )
            }
            notifyMeResult.value = result
            if (result.state != LoadingErrorState.ERROR && !result.message.isNullOrEmpty()) {
                toastMessage.value = result.message
            }
        }
    }
}
