package com.daldelia.quickdelivery.common.payments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daldelia.quickdelivery.service.api.ApiService
import com.daldelia.quickdelivery.ui.base.payments.PaymentsRepository
import com.daldelia.quickdelivery.ui.base.payments.models.DefaultPaymentData
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentState
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The payment state of one paying screen (cart, tips): the payment method chosen or fetched
 * ([paymentState]), the payments session once the SDK has been set up ([sdkInitLiveData]), and the
 * payments created on the server, which the screen then hands to the payment SDK
 * ([paymentIntentLiveData]). Failures of those calls arrive in [paymentErrorLiveData].
 */
class PaymentsHelperViewModel(val repository: PaymentsRepository = PaymentsRepository()) : ViewModel() {

    /** The current payment method and what to do once it has been fetched. */
    val paymentState: MutableLiveData<PaymentState> = MutableLiveData()

    /** The same state as [paymentState], for observers. */
    val paymentStateLiveData: LiveData<PaymentState>
        get() = paymentState

    /** Set each time a default payment method fetch ends, with its follow-up action. */
    val fetchDefaultLiveData: MutableLiveData<PaymentState> = MutableLiveData()

    /** The payment method picked on the payment options page (or fetched), with what follows it. */
    val defaultPaymentData: MutableLiveData<DefaultPaymentData> = MutableLiveData()

    /** The payments session: access token and SDK config, once [createPaymentsClient] succeeds. */
    val sdkInitLiveData: MutableLiveData<InitSdkResponse> = MutableLiveData()

    /** A payment created on the server, ready to be paid through the payment SDK. */
    val paymentIntentLiveData: MutableLiveData<PaymentActionPayload> = MutableLiveData()

    /** The message of a failed payments call (null when the server gave none). */
    val paymentErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    private val apiService: ApiService
        get() = repository.apiService as ApiService

    /**
     * Records a fetched (or picked) payment method and the action that follows it.
     */
    fun onPaymentStateFetched(state: PaymentState) {
        paymentState.postValue(state)
        fetchDefaultLiveData.postValue(state)
    }

    /**
     * Starts a payments session; its answer (token and config) arrives in [sdkInitLiveData], from
     * which the screen builds its payments client.
     */
    fun createPaymentsClient() {
        apiService.api().enqueue(object : Callback<InitSdkResponse> {
            override fun onResponse(call: Call<InitSdkResponse>, response: Response<InitSdkResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    sdkInitLiveData.postValue(body)
                } else {
                    paymentErrorLiveData.postValue(response.message())
                }
            }

            override fun onFailure(call: Call<InitSdkResponse>, t: Throwable) {
                paymentErrorLiveData.postValue(t.message)
            }
        })
    }

    /**
     * A generic payment (version 1): [amount] in whole rupees for the entity named in [metaData]
     * ("entity_id", "entity_type").
     */
    fun startPayment(instrument: PaymentInstrument, amount: Int, metaData: HashMap<String, String>? = null) {
        val params = HashMap<String, String>()
        metaData?.let { params.putAll(it) }
        params["amount"] = amount.toString()
        createPayment(instrument, params, VERSION_GENERIC, metaData)
    }

    /** A generic payment of [amount] (whole rupees) for the entity named in [params]. */
    fun startGenericPayment(instrument: PaymentInstrument, amount: Int, params: HashMap<String, String>) =
        startPayment(instrument, amount, params)

    /**
     * The payment of one entity (an order): [amount] as shown to the user, with [extraParams] passed
     * on to the payment SDK.
     */
    fun startPayment(
        instrument: PaymentInstrument,
        entityId: String,
        amount: String,
        extraParams: HashMap<String, String>?
    ) = startPaymentForEntity(instrument, entityId, amount, extraParams)

    /** Same as [startPayment] with an entity: version 2 of the payment flow. */
    fun startPaymentForEntity(
        instrument: PaymentInstrument,
        entityId: String,
        amount: String,
        metaData: HashMap<String, String>? = null
    ) {
        val params = HashMap<String, String>()
        metaData?.let { params.putAll(it) }
        params["entity_id"] = entityId
        params["amount"] = amount
        createPayment(instrument, params, VERSION_ENTITY, metaData)
    }

    /**
     * Pays [amount] (as shown) with [instrument]: the payment is created with the [analyticsData]
     * fields, and [extraParams] are passed on to the payment SDK.
     */
    fun processPayment(
        instrument: PaymentInstrument,
        analyticsData: HashMap<String, String>?,
        amount: String,
        extraParams: HashMap<String, String>?
    ) {
        val params = HashMap<String, String>()
        analyticsData?.let { params.putAll(it) }
        params["amount"] = amount
        createPayment(instrument, params, VERSION_ENTITY, extraParams)
    }

    private fun createPayment(
        instrument: PaymentInstrument,
        params: HashMap<String, String>,
        version: Int,
        extraParams: HashMap<String, String>?
    ) {
        instrument.paymentMethodId?.let { params["payment_method_id"] = it }
        instrument.paymentMethodType?.let { params["payment_method_type"] = it }
        apiService.createPayment(params).enqueue(object : Callback<PaymentHashResponse> {
            override fun onResponse(call: Call<PaymentHashResponse>, response: Response<PaymentHashResponse>) {
                val meta = response.body()?.response
                if (response.isSuccessful && meta != null) {
                    paymentIntentLiveData.postValue(
                        PaymentActionPayload(
                            instrument = instrument,
                            paymentHash = meta,
                            version = version,
                            extraParam = extraParams
                        )
                    )
                } else {
                    paymentErrorLiveData.postValue(response.message())
                }
            }

            override fun onFailure(call: Call<PaymentHashResponse>, t: Throwable) {
                paymentErrorLiveData.postValue(t.message)
            }
        })
    }

    companion object {
        /** The payment flow of generic payments (amount as a whole number). */
        const val VERSION_GENERIC = 1

        /** The payment flow of entity payments (amount as shown). */
        const val VERSION_ENTITY = 2
    }
}
