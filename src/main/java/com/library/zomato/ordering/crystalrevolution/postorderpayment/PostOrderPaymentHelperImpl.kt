package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.EventLiveData
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import java.lang.ref.WeakReference
import payments.zomato.commons.paymentkitutils.MakePaymentResult
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

/**
 * The post order payment screen's payments SDK side: the SDK's payment options page picks the
 * method and pays for the order; its results come back through [handleActivityResult].
 */
class PostOrderPaymentHelperImpl(contextRef: WeakReference<out Context>) :
    BasePaymentHelperImpl(WeakReference<Context>(contextRef.get())), PostOrderPaymentHelper {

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
    private var paymentKitHelper: PaymentKitHelper? = null
    private var paymentParams: HashMap<String, String> = HashMap()

    override fun attachViewModel(viewModel: PostOrderPaymentViewModel) {
        this.viewModel = viewModel
    }

    override suspend fun initPaymentSdk(paymentsData: GenericPaymentSdkData?) {
        paymentSdkData = paymentsData
        val ctx = context ?: return
        val helper = PaymentKitHelper(
            ctx,
            PaymentKitParams(paymentsData?.serviceType.orEmpty(), paymentsData?.countryID?.toString())
        )
        // Throws when the SDK could not be set up; the view model's handler reports it.
        helper.ensureInitialized()
        paymentKitHelper = helper
    }

    override fun onChangePaymentClicked() {
        val helper = paymentKitHelper
        val ctx = context
        if (helper == null || ctx == null) {
            paymentSdkErrorLD.postValue(null)
            return
        }
        val data = paymentSdkData
        val request = PaymentMethodRequest(
            amount = paymentParams["amount"] ?: data?.amount,
            phone = data?.userDetails?.phoneNumber,
            additionalParams = data?.additionalParams,
            onlinePaymentsFlag = data?.onlinePaymentFlag,
            businessS2SFeatures = data?.businessFeatures,
            orderId = paymentParams["tab_id"]
        )
        paymentSdkIntentLD.postValue(helper.getPaymentIntent(ctx, request) to REQUEST_CODE_SELECT_PAYMENT)
    }

    override fun updatePaymentParams(params: HashMap<String, String>) {
        paymentParams = params
    }

    /** A picked method that is ready to pay lets the order go ahead; one in error is picked again. */
    override fun shouldStartPlaceOrder(): Boolean {
        val instrument = selectedPaymentInstrument ?: return false
        return instrument.status != "0"
    }

    override fun retryPayment() {
        onChangePaymentClicked()
    }

    override suspend fun refreshPaymentMethod() = Unit

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_SELECT_PAYMENT) return
        if (resultCode != Activity.RESULT_OK || data == null) {
            paymentCancelledLD.postValue(null)
            return
        }
        val helper = paymentKitHelper ?: return
        val instrument = helper.extractPaymentInstrumentResult(data)
        if (instrument != null && instrument != selectedPaymentInstrument) {
            selectedPaymentInstrument = instrument
            paymentMethodChangeLD.postValue(null)
            return
        }
        when (val result = helper.extractMakePaymentResult(data)) {
            is MakePaymentResult.Success, is MakePaymentResult.Pending ->
                paymentSuccessfulLD.postValue(PostOrderPaymentStatusResponse(status = "success", orderID = paymentParams["tab_id"]))
            is MakePaymentResult.Retry ->
                paymentFailureLD.postValue(PaymentFailureData(message = result.retryPaymentRequest.message))
            null -> paymentCancelledLD.postValue(null)
        }
    }

    companion object {
        const val REQUEST_CODE_SELECT_PAYMENT = 1301
    }
}
