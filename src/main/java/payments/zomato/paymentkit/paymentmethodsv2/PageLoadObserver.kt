/*
 * Reacts to LiveData resources for the payment-methods screen and writes the results into the
 * owning PaymentMethodsViewModel. The branch fixed at construction decides how each value is cast.
 * Branch 0 expects a Resource wrapping a PaymentNetworkResponse, and any other branch expects a
 * GsonGenericResponseContainer resource, so each instance must observe a LiveData of the matching
 * type or the cast fails. On page-load success it posts the title, subtitle and curated list,
 * starts the header request through the repository with HeaderDataCallback, then gathers every
 * card in the response for a tracking event. On generic success it refetches the page and shows
 * any server message as a toast.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.crystal.data.CrystalUtils
import okhttp3.FormBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.utils.CardUtils
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories

/**
 * Single non-lambda Observer to handle both pageLoadResult and gsonGenericResponseContainer.
 * branch = 0 -> pageLoadResult
 * any other branch -> gsonGenericResponseContainer
 */
class PageLoadObserver(
    val branch: Int,
    val owner: PaymentMethodsViewModel
) : Observer<Any?> {

    /**
     * LOADING, SUCCESS and ERROR each drive the view model; any other status is ignored.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val vm = owner
                // Unchecked cast with erased generics, so a value of another type fails here or
                // later when its fields are read.
                val resource = value as Resource<PaymentNetworkResponse<*>>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.showLoading()
                    Resource.Status.SUCCESS -> {
                        vm.hideLoading()

                        // When the inner data is null or absent, title and subtitle keep their old
                        // values while the options list is still replaced below.
                        val responseData = resource.data?.data as PaymentMethodsResponse?
                        if (responseData != null) {
                            vm.titleData.postValue(responseData.getTitle())
                            vm.subtitleData.postValue(responseData.getSubtitle())
                        }
                        // setValue expects the main thread, where LiveData delivers onChanged; a
                        // null resource.data sets the list to null.
                        vm.mutableOptionsList.setValue(resource.data?.let { vm.listCurator.convertToRvItems(it) })

                        // Request the page data; the manage page is flagged as the settings page
                        val repository = vm.repository
                        val formBuilder = FormBody.Builder()
                        // Only the MANAGE page adds the flag; other page types send an empty form.
                        if (vm.pageType == PaymentOptionsPageType.MANAGE) {
                            PaymentFactories.addHeaderIfBothPresent(
                                formBuilder,
                                "payment_settings_page",
                                "1"
                            )
                        }
                        val formBody = formBuilder.build()
                        // The repository is marked loading before the asynchronous request is
                        // enqueued; the result is handled by HeaderDataCallback, which receives
                        // the same repository.
                        repository.loadingData.setValue(Resource.loading())
                        ApiClient.getPaymentsService().fetchPageHeader(formBody).enqueue(HeaderDataCallback(repository))

                        val paymentMethodsResponse = resource.data?.data as PaymentMethodsResponse?
                        val zCards = ArrayList<ZCard>()
                        // Walks sections, then items, keeping only non-null cards; null section or
                        // item lists are skipped, so a response without cards yields an empty list
                        // for tracking.
                        if (paymentMethodsResponse != null) {
                            val sections = paymentMethodsResponse.getSections()
                            if (sections != null) {
                                for (section in sections) {
                                    val items = section.getItems()
                                    if (items != null) {
                                        for (item in items) {
                                            val zCard = item.getCard()
                                            if (zCard != null) {
                                                zCards.add(zCard)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Card ids and types are sent with the page-type key, so the event records
                        // which cards were shown on which page.
                        val metaBankIds = CardUtils.cardIds(zCards)
                        val metaBankNames = CardUtils.cardTypes(zCards)
                        CrystalUtils.trackEvent(
                            "SDKPaymentPageLoaded",
                            metaBankIds,
                            metaBankNames,
                            PaymentOptionsActivity.PageTypeKeys.toKey(vm.pageType)
                        )
                    }
                    // Only the visibility flags change on error; no toast is shown.
                    Resource.Status.ERROR -> {
                        vm.errorVisible.setValue(true)
                        vm.contentVisible.setValue(false)
                    }
                    else -> {}
                }
            }
            else -> {
                val vm = owner
                // Every non-zero branch must observe a LiveData of this container type.
                val resource = value as Resource<GSONGenericResponseObject.GsonGenericResponseContainer>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.showLoading()
                    Resource.Status.SUCCESS -> {
                        vm.hideLoading()
                        val gsonGenericResponseContainer = resource.data
                        val responseContainer = gsonGenericResponseContainer?.getResponseContainer()
                        // A missing container shows the generic error toast; the status check
                        // below then fails, and with no message nothing more is shown.
                        if (responseContainer == null) {
                            vm.toastMessage.value = vm.context.getString(R.string.payments_error_message)
                        }
                        // Only an exact "success" status reloads the page through fetchData; in
                        // both outcomes a non-null server message becomes the toast text.
                        if ("success" == responseContainer?.getStatus()) {
                            vm.fetchData()
                            val message = responseContainer.getMessage()
                            if (message != null) {
                                vm.toastMessage.value = message
                            }
                        } else {
                            val message = responseContainer?.getMessage()
                            if (message != null) {
                                vm.toastMessage.value = message
                            }
                        }
                    }
                    // Network-level errors always use the generic error string.
                    Resource.Status.ERROR -> {
                        vm.hideLoading()
                        vm.toastMessage.value = vm.context.getString(R.string.payments_error_message)
                    }
                    else -> {}
                }
            }
        }
    }
}
