/*
 * Connects the payment kit's base helper to the Feeding India cart. Callbacks from
 * BasePaymentHelperImpl are posted as LiveData events that the cart screen observes, and network
 * calls go through the injected CartPaymentFetcher. Order creation merges the latest extra params
 * into each request. requestPaymentStatus then polls the status endpoint until the response is no
 * longer pending with retries left, and publishes the elapsed time and the last retry count. Cart
 * button data is derived from the base class's flags and posted on cartButtonDataLD. currentScope
 * returns null until attachScope is called.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.feedingindia.cartPage.domain.CartPaymentFetcher
import com.application.zomato.feedingindia.cartPage.domain.CartPaymentHelper
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.utils.toKeyFormat
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.concurrent.TimeUnit
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.MakeOrderResponse
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData

class FeedingIndiaCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    private val fetcher: CartPaymentFetcher
) : BasePaymentHelperImpl(contextRef), CartPaymentHelper {

    private var scope: CoroutineScope? = null
    /**
     * Set by updateExtraParams and merged into every makeOrder request; null adds nothing.
     */
    private var extraParams: HashMap<String, String>? = null
    /**
     * A plain MutableLiveData keeps the latest button data, so an observer that subscribes later
     * still receives it.
     */
    private val cartButtonDataLD = MutableLiveData<GenericCartButton.CartButtonData>()
    private val refreshLD = EventLiveData<Void?>()
    private val paymentSdkIntentLD = EventLiveData<Pair<Intent, Int>>()
    private val paymentFailureLD = EventLiveData<PaymentFailureData>()
    private val paymentSuccessfulLD = EventLiveData<PaymentHelperResult>()
    /**
     * Holds the polling duration in milliseconds, the last retry count reported by the server (or
     * null), and the name of the final resource status.
     */
    private val pollingFinishedLD = EventLiveData<Triple<Long, Int?, String>>()
    private val paymentCancelledLD = EventLiveData<Void?>()
    private val paymentMethodChangeLD = EventLiveData<Void?>()
    private val paymentSdkErrorLD = EventLiveData<String>()
    private val closeCardNoCvvFlow: EventLiveData<Void?> = EventLiveData()
    private val openCardNoCvvFlow: MutableLiveData<NoCvvDetailsData> = MutableLiveData()

    override fun getLocationString(): String {
        return LocationFacade.getCurrentLocationString()
    }

    override fun getCityName(): String? {
        return LocationFacade.locationHelper.getCity()?.name
    }

    override fun currentScope(): CoroutineScope? {
        return scope
    }

    override fun getRefreshEvent(): EventLiveData<Void?> {
        return refreshLD
    }

    override fun getPaymentCancelledLD(): EventLiveData<Void?> {
        return paymentCancelledLD
    }

    override fun getPaymentFailureLD(): EventLiveData<PaymentFailureData> {
        return paymentFailureLD
    }

    override fun getPaymentMethodChangeLD(): EventLiveData<Void?> {
        return paymentMethodChangeLD
    }

    override fun getPaymentSdkErrorLD(): EventLiveData<String> {
        return paymentSdkErrorLD
    }

    override fun getPaymentSdkIntentLD(): EventLiveData<Pair<Intent, Int>> {
        return paymentSdkIntentLD
    }

    override fun getPaymentSuccessfulLD(): EventLiveData<PaymentHelperResult> {
        return paymentSuccessfulLD
    }

    override fun getPollingFinishedLD(): EventLiveData<Triple<Long, Int?, String>> {
        return pollingFinishedLD
    }

    override fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData> {
        return cartButtonDataLD
    }

    override fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData> {
        return openCardNoCvvFlow
    }

    override fun getCloseCardNoCvvFlow(): EventLiveData<Void?> {
        return closeCardNoCvvFlow
    }

    override fun onPaymentCancelled() {
        // All of these callbacks use postValue, so they may be called from any thread; the event
        // carries no payload, so null is posted.
        paymentCancelledLD.postValue(null)
    }

    override fun onPaymentSuccessful(response: PaymentHelperResult) {
        paymentSuccessfulLD.postValue(response)
    }

    override fun onPaymentFailure(failureData: PaymentFailureData) {
        paymentFailureLD.postValue(failureData)
    }

    override suspend fun fetchPaymentStatus(params: HashMap<String, String>): MakeOrderResponse {
        // Works on a copy, so the caller's map is never modified. Extra params override keys that
        // clash, for example {a=1} plus extra {a=2, b=3} gives {a=2, b=3}.
        val requestPaymentParams = HashMap<String, String>()
        requestPaymentParams.putAll(params)
        extraParams?.let {
            requestPaymentParams.putAll(it)
        }
        return fetcher.makeOrder(requestPaymentParams)
    }

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun onRefresh(refreshParams: Map<String, String>) {
        refreshLD.postValue(null)
    }

    override fun onPaymentStarted() {}

    override fun onPaymentMethodChange() {
        paymentMethodChangeLD.postValue(null)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentHelperResult> {
        val pollingStartTime = System.currentTimeMillis()
        // Suspends until the poller's completion callback resumes it with the final resource and
        // the last retry count.
        val pollingResponse = suspendCancellableCoroutine<Pair<Resource<PaymentHelperResult>, Int?>> { cont ->
            val params = HashMap<String, String>().apply {
                put("service_type", getServiceType())
                put("order_id", orderId.toString())
            }
            // Shared between the poller and the completion callback
            var retryCount: Int? = null
            val statusPoller = object : LifecycleAwarePoller() {

                override suspend fun doWork(): Any? {
                    // Each round sends the base params plus retry_count from the previous
                    // response; the first round has no retry_count.
                    val finalParams = HashMap<String, String>().apply {
                        putAll(params)
                        retryCount?.let {
                            put("retry_count", "$it")
                        }
                    }
                    return fetcher.getPaymentStatus(finalParams).response
                }

                override fun nextIntervalDelayInMillis(response: Any?): Long {
                    // Converts the server delay from seconds to milliseconds, for example 3
                    // becomes 3000. A missing response or delay gives 0.
                    return TimeUnit.SECONDS.toMillis(
                        ((response as FeedingIndiaCartPaymentStatusResponse?)?.delay ?: 0).toLong()
                    )
                }

                // Records retryCount as a side effect, which doWork reads on the next round and
                // the completion callback reads at the end.
                override fun shouldContinuePolling(response: Any?): Boolean {
                    val res = response as FeedingIndiaCartPaymentStatusResponse?
                    retryCount = res?.retryCount
                    // Keeps polling only while the status is pending and retries remain. For
                    // example, pending with retryCount 2 continues, pending with 0 stops, and any
                    // other status stops.
                    return res?.status == "pending" &&
                            (res?.retryCount ?: 0) > 0
                }
            }
            statusPoller.explicitStart(callback = { resource ->
                cont.resume(Pair(resource as Resource<PaymentHelperResult>, retryCount))
            })
            // Stops the poller if the caller's coroutine is cancelled, so no further status
            // requests are made.
            cont.invokeOnCancellation { statusPoller.explicitStop() }
        }
        // The elapsed time covers every polling round and the delays between them.
        val pollingEndTime = System.currentTimeMillis()
        pollingFinishedLD.postValue(
            Triple(
                first = pollingEndTime - pollingStartTime,
                second = pollingResponse.second,
                third = pollingResponse.first.status.name
            )
        )
        // The resource is returned whatever its status, so error handling is left to the caller.
        return pollingResponse.first
    }

    override fun getPaymentMethodKey(): String {
        // An instrument status of "0" takes precedence over every next action type.
        if (selectedPaymentInstrument?.status == "0") return "payment_error"
        return when (nextActionType) {
            NextActionType.CHANGE_PAYMENT -> {
                "change_payment_method"
            }
            NextActionType.ADD_PAYMENT -> {
                "add_payment_method"
            }
            NextActionType.PLACE_ORDER, NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                "place_order"
            }
            else -> {
                // Any other action type uses its enum name converted by toKeyFormat.
                nextActionType.name.toKeyFormat()
            }
        }
    }

    override fun getServiceType(): String {
        // Also sent as service_type on every status poll.
        return "FEEDING_INDIA"
    }

    override fun getPaymentInstrument(): PaymentInstrument? {
        return selectedPaymentInstrument
    }

    override fun updateExtraParams(params: HashMap<String, String>?) {
        extraParams = params
    }

    override fun onPaymentSdkIntent(
        code: Int,
        intent: Intent
    ) {
        // The pair holds the intent first and the request code second.
        paymentSdkIntentLD.postValue(intent to code)
    }

    override fun getPaymentPageTag(): String {
        return "zomato_pay_cart"
    }

    override fun refreshCartButton() {
        // The first matching branch wins, so order matters. The hide flags beat everything, a
        // missing instrument gives proceed-to-pay before the error check, and an erroring
        // instrument beats processing.
        val buttonData = when {
            !shouldShowCartButton -> createHideButtonType()
            shouldHideCartButton -> createHideButtonType()
            selectedPaymentInstrument == null -> createProceedToPayButtonType()
            selectedPaymentInstrument?.status == "0" -> createErrorButtonType()
            shouldReloadAndRetry -> createReloadAndRetryButtonType()
            isProcessing -> createProcessingButtonData()
            else -> createPlaceOrderButtonType()
        }
        // Stores the result in the base class's cartButtonData before posting it, so later reads
        // match what observers were sent.
        cartButtonData = buttonData
        updateCartButton(buttonData)
    }

    override fun updateCartButton(buttonData: GenericCartButton.CartButtonData) {
        cartButtonDataLD.postValue(buttonData)
    }

    override fun onCloseCardNoCvv() {
        closeCardNoCvvFlow.postValue(null)
    }

    override fun onNoCvvDetails(data: NoCvvDetailsData) {
        openCardNoCvvFlow.postValue(data)
    }
}
