package com.zomato.library.editiontsp.paybill

import android.app.Activity
import androidx.camera.core.g0
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import kotlin.Pair

/**
 * The pay-bill page: the bill's page (list, toolbar, checkout button) from [repository], the bill
 * being paid ([billData]), and the payment: the default instrument fetched through
 * [paymentHelper], the order placed, paid with the SDK, then polled until the page can close.
 */
class EditionPayBillViewModel(val repository: EditionPayBillRepository) : ViewModel() {

    val billData = EditionPayBillData()

    /** The payments SDK for the bill's service; built once the checkout button is known. */
    var paymentHelper: PaymentKitHelper? = null

    // The page's observers take non-null values only, so each stream below skips the nulls its
    // mapping gives (a page still loading, an answer that failed).

    /** The page's list. */
    val itemsLD: LiveData<Any> = repository.pageLiveData.mapNotNull { g0(20).apply(it) }

    /** The checkout button's texts, once the page is in. */
    val cartButtonLD: LiveData<Any> = repository.pageLiveData.mapNotNull { ResultMapper(this, 8).apply(it) }

    val toolbarLD: LiveData<Any> = repository.pageLiveData.mapNotNull { resource ->
        resource.data?.toolbarModel?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { ZEditionToolbarModel.from(it) }
    }

    /** True while the page loads, or while a payment is being made. */
    val loadingLD = MediatorLiveData<Any>().apply {
        addSource(repository.pageLiveData) { value = it.status == Resource.Status.LOADING }
    }

    /** The answer to placing the order; errors show the error overlay instead. */
    val placeOrderLD: LiveData<Any> = repository.placeOrderLiveData.mapNotNull { resource ->
        if (resource.status == Resource.Status.ERROR) showErrorOverlay(resource.message ?: EditionErrorCodes.getErrorMessage(EditionErrorCodes.BROWNIE))
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }
    }

    /** The paid order's status. */
    val pollerLD: LiveData<Any> = repository.pollerLiveData.mapNotNull { g0(21).apply(it) }

    val overlayLD = MutableLiveData<Any>()
    val toastMessage = SingleLiveEvent<Any>()
    val actionItems = SingleLiveEvent<Any>()
    val startActivityEvent = SingleLiveEvent<Any>()
    /** Opens (true, with the view to type in) or closes the keyboard: a Pair<Boolean, View>. */
    val keyboardEvent = SingleLiveEvent<Any>()
    val titleLD = MutableLiveData<Any>()
    val titleBgLD = MutableLiveData<Any>()
    val cartItemLD = MutableLiveData<Any>()
    val cartStateLD = MutableLiveData<Any>()

    fun fetchPage() {
        repository.fetchPage()
    }

    /** Shows the error overlay with [message]; its retry loads the page again. */
    fun showErrorOverlay(message: String) {
        overlayLD.postValue(EditionTSPUtils.createErrorOverlayData(message, "") { fetchPage() })
    }

    fun showErrorOverlay(code: EditionErrorCodes) = showErrorOverlay(EditionErrorCodes.getErrorMessage(code))

    /** The instrument the user pays with (the default one, or the one picked). */
    fun onPaymentInstrumentSelected(instrument: PaymentInstrument?) {
        billData.params.paymentInstrument = instrument
        cartStateLD.postValue(GenericCartButton.CartState().apply {
            isVisible = true
            isEnabled = instrument == null || instrument.status == "0"
        })
    }

    /** Places the order for the amount picked, with the instrument set. */
    fun placeOrder() {
        val instrument = billData.params.paymentInstrument
        // The amount picked on the page stands in until the total is known.
        val amount = (billData.totalAmount ?: billData.amount ?: 0f).toString()
        billData.params.preOrderRequest = PreOrderPaymentRequest(
            amount = amount,
            phone = billData.phone,
            cityId = billData.cityId?.toString(),
            email = billData.email
        )
        repository.placeOrder(
            mapOf(
                "amount" to amount,
                "payment_method_id" to instrument?.paymentMethodId,
                "payment_method_type" to instrument?.paymentMethodType
            )
        )
    }

    /** Pays the placed order with the SDK; a completed payment is followed by polling its status. */
    fun processPayment(
        activity: Activity,
        paymentInstrument: PaymentInstrument,
        preOrderRequest: PreOrderPaymentRequest,
        postOrderRequest: PostOrderPaymentRequest
    ) {
        paymentHelper?.startOrderPayment(activity, paymentInstrument, preOrderRequest, postOrderRequest, object : PaymentProcessListener {
            override fun onStart() {
                loadingLD.postValue(true)
            }

            override fun onPaymentStatusResult(paymentCompleteStatusResult: PaymentCompleteStatusResult?) {
                loadingLD.postValue(false)
                val intent = paymentCompleteStatusResult?.intent
                if (intent != null) {
                    startActivityEvent.postValue(Pair(intent, REQUEST_CODE_PAYMENT))
                } else {
                    repository.pollStatus(mapOf("order_id" to postOrderRequest.orderId))
                }
            }
        })
    }

    companion object {
        /** Read by the page's list mappers; the list has no flags of its own. */
        const val DEFAULT_FLAG = 0

        /** The request code the payment pages are opened with. */
        const val REQUEST_CODE_PAYMENT = 901
    }

    private fun <X> LiveData<X>.mapNotNull(transform: (X) -> Any?): LiveData<Any> =
        MediatorLiveData<Any>().also { result -> result.addSource(this) { x -> transform(x)?.let { result.value = it } } }

    class Factory(private val repository: EditionPayBillRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionPayBillViewModel(repository) as T
    }
}
