package com.daldelia.quickdelivery.ui.base.payments

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.payments.PaymentTokenFetcher
import com.daldelia.quickdelivery.service.api.ApiService
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.utils.QuickDeliveryPaymentsClient
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The payment side of a screen that takes payments (see BasePaymentFragment): the payments
 * client, made from a payments session the backend starts ([paymentClientInitialData]); the
 * default payment method fetched for the user with the step that follows it
 * ([selectedDefaultPaymentInformation]); and the messages to show ([toastMessageLiveData]).
 * The screen says how much is paid ([getCartAmount]).
 */
abstract class PaymentViewModel(
    private val repository: PaymentsRepository = PaymentsRepository()
) : BaseViewModel() {

    val selectedDefaultPaymentInformation: MutableLiveData<PaymentState?> = MutableLiveData()

    /** The payments client once the session has started (nothing is posted before). */
    val paymentClientInitialData: MutableLiveData<QuickDeliveryPaymentsClient?> = MutableLiveData()

    val toastMessageLiveData: MutableLiveData<String?> = MutableLiveData()

    /** The amount the screen's payment is for. */
    abstract fun getCartAmount(): Float

    /** The amount the screen's payment is for, as a property ([getCartAmount]). */
    val cartAmount: Float
        @JvmName("cartAmountValue") get() = getCartAmount()

    /**
     * Receives the default payment method of a request and records it with [action], the step
     * that follows; a failed fetch records no method.
     */
    fun getDefaultPaymentInstrumentListener(action: PostFetchDefaultAction): PaymentCallback =
        object : PaymentCallback {
            override fun onStart() {}

            override fun onResult(result: PaymentResult) {
                selectedDefaultPaymentInformation.postValue(PaymentState(result, action))
            }

            override fun onPaymentFailed() {
                selectedDefaultPaymentInformation.postValue(PaymentState(null, action))
            }
        }

    /** The payment created for an instrument: the instrument and the order's payments hash, to pay against. */
    val paymentHashLiveData: MutableLiveData<Pair<PaymentInstrument, PaymentHashResponse.PaymentHashMeta>> = MutableLiveData()

    /**
     * Creates the payment of [getCartAmount] with [instrument] (e.g. the default one fetched for
     * the user); the instrument and the order's payments hash are posted to [paymentHashLiveData],
     * a failed call shows its message instead.
     */
    fun getPaymentHashResponse(instrument: PaymentInstrument) {
        val params = HashMap<String, String>()
        params["amount"] = PaymentRequestFactory.formatAmount(getCartAmount())
        instrument.paymentMethodId?.let { params["payment_method_id"] = it }
        instrument.paymentMethodType?.let { params["payment_method_type"] = it }
        (repository.apiHolder as ApiService).createPayment(params).enqueue(object : Callback<PaymentHashResponse> {
            override fun onResponse(call: Call<PaymentHashResponse>, response: Response<PaymentHashResponse>) {
                val meta = response.body()?.response
                if (response.isSuccessful && meta != null) {
                    paymentHashLiveData.postValue(Pair(instrument, meta))
                } else {
                    toastMessageLiveData.postValue(response.message())
                }
            }

            override fun onFailure(call: Call<PaymentHashResponse>, t: Throwable) {
                toastMessageLiveData.postValue(t.message)
            }
        })
    }

    /**
     * Starts a payments session and builds the payments client from its token and config; a
     * failed start (or one without token or config) shows its message instead.
     */
    fun createPaymentsClient() {
        (repository.apiHolder as ApiService).api().enqueue(object : Callback<InitSdkResponse> {
            override fun onResponse(call: Call<InitSdkResponse>, response: Response<InitSdkResponse>) {
                val token = response.body()?.accessToken
                val config = response.body()?.paymentConfigData
                if (response.isSuccessful && token != null && config != null) {
                    paymentClientInitialData.postValue(
                        QuickDeliveryPaymentsClient(QuickDeliveryLib.appContext, token, config, PaymentTokenFetcher())
                    )
                } else {
                    toastMessageLiveData.postValue(response.message())
                }
            }

            override fun onFailure(call: Call<InitSdkResponse>, t: Throwable) {
                toastMessageLiveData.postValue(t.message)
            }
        })
    }
}
