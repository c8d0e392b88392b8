/*
 * Runs the payments SDK for an already placed order. initPaymentSdk keeps the SDK data and builds
 * a PaymentKitHelper, which every later call needs; without it they post an SDK error, reopen the
 * picker or drop the result. onChangePaymentClicked starts the method picker, and
 * handleActivityResult stores the picked method in selectedPaymentInstrument or reads a payment
 * page's outcome. retryPayment pays with that stored method, and its listener posts success,
 * failure or one more screen to start. paymentParams, set by updatePaymentParams, gives the
 * "amount" and "tab_id" read when each request is built.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.common.EventLiveData
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import java.lang.ref.WeakReference
import payments.zomato.commons.paymentkitutils.MakePaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The post order payment screen's payments SDK side: the SDK's payment options page picks the
 * method and pays for the order; its results come back through [handleActivityResult].
 */
class PostOrderPaymentHelperImpl(contextRef: WeakReference<out Context>) :
    BasePaymentHelperImpl(WeakReference<Context>(contextRef.get())), PostOrderPaymentHelper {

    /**
     * Every stream here is fed with postValue, so it can be posted from any thread and the
     * observer gets it on the main thread.
     */
    override val paymentSdkIntentLD = EventLiveData<Pair<Intent, Int>>()
    override val paymentFailureLD = EventLiveData<PaymentFailureData>()
    override val paymentSuccessfulLD = EventLiveData<PaymentHelperResult>()
    override val pollingFinishedLD = EventLiveData<Void>()
    override val paymentCancelledLD = EventLiveData<Void>()
    override val paymentMethodChangeLD = EventLiveData<Void>()
    override val paymentSdkErrorLD = EventLiveData<String>()
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData> = MutableLiveData()
    override val closeCardNoCvvFlow = EventLiveData<Void>()

    private var viewModel: PostOrderPaymentViewModel? = null
    /**
     * Null until initPaymentSdk gets past ensureInitialized.
     */
    private var paymentKitHelper: PaymentKitHelper? = null
    /**
     * updatePaymentParams replaces this map rather than merging into it. For example, {"tab_id":
     * "T1", "amount": "250"} makes the next request carry amount "250" and order "T1".
     */
    private var paymentParams: HashMap<String, String> = HashMap()

    override fun attachViewModel(viewModel: PostOrderPaymentViewModel) {
        this.viewModel = viewModel
    }

    override suspend fun initPaymentSdk(paymentsData: GenericPaymentSdkData?) {
        // This runs before the context check, so the SDK data is kept even when no context is left
        // and no helper gets built.
        paymentSdkData = paymentsData
        // With the context gone this returns quietly, and later calls find no helper.
        val ctx = context ?: return
        val helper = PaymentKitHelper(
            ctx,
            PaymentKitParams(paymentsData?.serviceType.orEmpty(), paymentsData?.countryID?.toString())
        )
        // Throws when the SDK could not be set up; the view model's handler reports it.
        helper.ensureInitialized()
        // Set only after initialisation returns, so a throw leaves the previous value, which is
        // null on the first call.
        paymentKitHelper = helper
    }

    override fun onChangePaymentClicked() {
        val helper = paymentKitHelper
        val ctx = context
        // The error is posted with a null message.
        if (helper == null || ctx == null) {
            paymentSdkErrorLD.postValue(null)
            return
        }
        val data = paymentSdkData
        // The amount from paymentParams wins over the SDK data's. With params "250" and data "300"
        // the request asks for "250"; with no "amount" key it asks for "300".
        val request = PaymentMethodRequest(
            amount = paymentParams["amount"] ?: data?.amount,
            phone = data?.userDetails?.phoneNumber,
            additionalParams = data?.additionalParams,
            onlinePaymentsFlag = data?.onlinePaymentFlag,
            businessS2SFeatures = data?.businessFeatures,
            orderId = paymentParams["tab_id"]
        )
        // The request code tells handleActivityResult to read the answer as a method pick first.
        paymentSdkIntentLD.postValue(helper.getPaymentIntent(ctx, request) to REQUEST_CODE_SELECT_PAYMENT)
    }

    override fun updatePaymentParams(params: HashMap<String, String>) {
        paymentParams = params
    }

    /** A picked method that is ready to pay lets the order go ahead; one in error is picked again. */
    override fun shouldStartPlaceOrder(): Boolean {
        val instrument = selectedPaymentInstrument ?: return false
        // Only a status of exactly "0" returns false, so a null status still returns true.
        return instrument.status != "0"
    }

    /** Pays the order with the picked method; without one the picker opens again. */
    override fun retryPayment() {
        val helper = paymentKitHelper
        val instrument = selectedPaymentInstrument
        val ctx = context
        // Each missing piece falls back to the picker. The picker posts the SDK error itself when
        // the helper or context is missing.
        if (helper == null || instrument == null || ctx == null) {
            onChangePaymentClicked()
            return
        }
        // A missing tab_id becomes an empty string.
        val tabId = paymentParams["tab_id"].orEmpty()
        // The amount comes from paymentParams, then from the SDK data, else an empty string.
        val pre = PreOrderPaymentRequest(amount = paymentParams["amount"] ?: paymentSdkData?.amount.orEmpty(), phone = paymentSdkData?.userDetails?.phoneNumber)
        helper.startOrderPayment(ctx, instrument, pre, PostOrderPaymentRequest(tabId, ""), object : PaymentProcessListener {
            override fun onStart() = Unit

            override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
                when {
                    // The success event carries the tabId captured when this payment started, not
                    // the current params.
                    result.status == PaymentCompleteStatus.success ->
                        paymentSuccessfulLD.postValue(PostOrderPaymentStatusResponse(status = "success", orderID = tabId))
                    result.status == PaymentCompleteStatus.failed ->
                        paymentFailureLD.postValue(failure(result.message))
                    // A payment that needs another step (the gateway's page) reports back through handleActivityResult.
                    result.intent != null -> paymentSdkIntentLD.postValue(result.intent to REQUEST_CODE_MAKE_PAYMENT)
                    else -> paymentFailureLD.postValue(failure(result.message))
                }
            }
        })
    }

    /**
     * Nothing to load here, because handleActivityResult stores the new method as soon as the
     * picker answers.
     */
    override suspend fun refreshPaymentMethod() = Unit

    /** A payment that did not go through: its [message], and the words of the failure sheet's retry and change buttons. */
    private fun failure(message: String?) = PaymentFailureData(message = message, buttonText = ResourceHelper.getString(R.string.retry_generic),
        tryAgainText = ResourceHelper.getString(R.string.change_payment_method))

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are left alone, so the screen can pass every result
        // here.
        if (requestCode != REQUEST_CODE_SELECT_PAYMENT && requestCode != REQUEST_CODE_MAKE_PAYMENT) return
        // A result from either screen that is not OK, or that has no data, counts as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            paymentCancelledLD.postValue(null)
            return
        }
        // Without a helper the result is dropped and no event is posted.
        val helper = paymentKitHelper ?: return
        // Only the method picker answers with a payment method; the payment's own page answers with its outcome.
        val instrument = if (requestCode == REQUEST_CODE_SELECT_PAYMENT) helper.extractPaymentInstrumentResult(data) else null
        // A picker answer with no method in it falls through to the payment result parsing below.
        if (instrument != null) {
            // shouldStartPlaceOrder and retryPayment read this stored method.
            selectedPaymentInstrument = instrument
            paymentMethodChangeLD.postValue(null)
            return
        }
        // Pending is reported like Success. A null result falls back to the raw "status" extra.
        when (val result = helper.extractMakePaymentResult(data)) {
            is MakePaymentResult.Success, is MakePaymentResult.Pending ->
                paymentSuccessfulLD.postValue(PostOrderPaymentStatusResponse(status = "success", orderID = paymentParams["tab_id"]))
            is MakePaymentResult.Retry ->
                paymentFailureLD.postValue(failure(result.retryPaymentRequest.message))
            // The payment page ends a payment that did not go through as "failed".
            null -> if (data.getStringExtra("status") == "failed") {
                // Only a "failed" status counts as a failure; any other status, or none, counts as
                // a cancel.
                paymentFailureLD.postValue(failure(data.getStringExtra("message")))
            } else paymentCancelledLD.postValue(null)
        }
    }

    companion object {
        /**
         * Two distinct codes let handleActivityResult tell the picker from the payment page.
         */
        const val REQUEST_CODE_SELECT_PAYMENT = 1301
        const val REQUEST_CODE_MAKE_PAYMENT = 1302
    }
}
