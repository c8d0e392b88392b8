/*
 * Applies a page response to the view model: a non-null response resets loading, publishes header
 * and curated items, tracks an impression and starts the wallet fetch, while a null one only hides
 * the loader.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.library.zomato.ordering.utils.AppUtils
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.common.SnippetCurator
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper

fun handlePageData(response: PaymentOptionsPageResponseWrapper?, viewModelImpl: PaymentsOptionsViewModelImpl) {
    val pageResponse = response?.getResponse()
    if (pageResponse != null) {
        viewModelImpl.resetLoadingStates()
        val itemsList = SnippetCurator.curate(pageResponse.items, transform = curatedDataTransform)
        // These LiveData are set through value rather than postValue, so this function must be
        // called on the main thread.
        viewModelImpl.headerLiveData.value = pageResponse.navigationHeaderData
        viewModelImpl.rvItemsLiveData.value = itemsList
        AppUtils.atomicLibInitProvider?.getAnalyticsTracker()?.let { it.trackEvent(pageResponse, "impression") }
        viewModelImpl.launch(viewModelImpl.exceptionHandler) { viewModelImpl.fetchAllWalletsInBackground() }
    } else {
        viewModelImpl.showContentAndHideLoader()
    }
}
