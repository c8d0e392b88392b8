/*
 * Implements the cart payment helper by turning each payment-kit callback into a post on a
 * LiveData or EventLiveData that the UI observes. fetchPaymentStatus merges the stored extra
 * params into the request and sends it through fetcher. requestPaymentStatus either hands back a
 * post-payment action from the place-order response, or suspends while a PaymentStatusPoller runs
 * and then reports duration and retry count. getCoroutineScope returns null, and no extra params
 * are added, until setCoroutineScope and setExtraParams have been called.
 */
package com.application.zomato.zomatoPayV2.cartPage.domain.payment

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.application.zomato.zomatoPay.common.PaymentDataSender
import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.wallet.WalletEvents
import unnamed.StringUtils

open class ZomatoPayV2CartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val fetcher: PaymentDataSender
) : BasePaymentHelperImpl(contextRef), ZomatoPayV2CartPaymentHelper {

    /**
     * Mutable backing store, exposed read-only through cartButtonDataLD and written only by
     * updateCartButton.
     */
    private val cartButtonMLD: MutableLiveData<GenericCartButton.CartButtonData> = MutableLiveData()

    override val cartButtonDataLD: LiveData<GenericCartButton.CartButtonData>
        get() = cartButtonMLD

    override val refreshParamsLD: EventLiveData<Map<String, String>> = EventLiveData()

    override val locationTitle: String
        get() = StringUtils.getLocationTitle(LocationFacade.helpers)

    override val cityName: String?
        get() =
            LocationFacade.locationProvider.city?.name

    /**
     * The pair holds the intent first, then the request code, the reverse of
     * launchPaymentSdkIntent's argument order.
     */
    override val paymentSdkIntentLD: EventLiveData<Pair<Intent, Int>> = EventLiveData()

    override val paymentFailureLD: EventLiveData<PaymentFailureData> = EventLiveData()

    override val paymentSuccessfulLD: EventLiveData<PaymentHelperResult> = EventLiveData()

    /**
     * Holds the elapsed polling time in milliseconds, the retry count, and the response status
     * name, all posted by requestPaymentStatus.
     */
    override val pollingFinishedLD: EventLiveData<Triple<Long, Int?, String>> = EventLiveData()

    override val paymentCancelledLD: EventLiveData<Void> = EventLiveData()

    override val paymentMethodChangeLD: EventLiveData<Void> = EventLiveData()

    override val paymentSdkErrorLD: EventLiveData<String> = EventLiveData()

    override val postPaymentActionLD: EventLiveData<ActionItemData> = EventLiveData()

    // no cvv flow payments
    override val closeCardNoCvvFlow: EventLiveData<Void?> = EventLiveData()
    /**
     * Unlike closeCardNoCvvFlow this is plain MutableLiveData, so its last value is kept and
     * delivered again to new observers.
     */
    override val openCardNoCvvFlow: MutableLiveData<NoCvvDetailsData?> = MutableLiveData()
    private var coroutineScope: CoroutineScope? = null
    /**
     * The map passed in is stored as the same reference, so later changes the caller makes to it
     * show up in the next request.
     */
    private var extraParams: HashMap<String, String>? = null

    override val paymentInstrument: PaymentInstrument?
        get() = selectedPaymentInstrument

    override fun getCoroutineScope(): CoroutineScope? = coroutineScope

    /**
     * Falls back to "CASHLESS" when paymentSdkData or its serviceType is null.
     */
    override fun getServiceType(): String =
        paymentSdkData?.serviceType ?: "CASHLESS"

    override fun getFlowType(): String = "zomato_pay_cart"

    override fun onPaymentCancelled() {
        // postValue lets these callbacks run off the main thread, and observers receive the value
        // later on the main thread.
        paymentCancelledLD.postValue(null)
    }

    override fun onPaymentFailure(data: PaymentFailureData) {
        paymentFailureLD.postValue(data)
    }

    override fun onPaymentMethodChange() {
        paymentMethodChangeLD.postValue(null)
    }

    override fun onPaymentReset() {}

    override fun onPaymentSuccessful(paymentResponse: PaymentHelperResult) {
        // The wallet-updated event is broadcast before the success event is posted.
        EventBus.post(CommonsEvent(WalletEvents.walletUpdated, null))
        paymentSuccessfulLD.postValue(paymentResponse)
    }

    override fun showCardNoCvv(noCvvDetailsData: NoCvvDetailsData?) {
        openCardNoCvvFlow.postValue(noCvvDetailsData)
    }

    override suspend fun fetchPaymentStatus(mutableData: HashMap<String, String>): PlaceOrderResult? {
        // The request params are copied first and the extra params after them, so on a key clash
        // the extra value wins, e.g. "order_id" in both keeps the extra one.
        val combinedParams = HashMap<String, String>().apply {
            putAll(mutableData)
            extraParams?.let {
                putAll(it)
            }
        }

        return fetcher.sendPayload(combinedParams)
    }

    override fun setCoroutineScope(scope: CoroutineScope) {
        this.coroutineScope = scope
    }

    override fun requestRefresh(refreshParams: Map<String, String>) {
        refreshParamsLD.postValue(refreshParams)
    }

    override fun launchPaymentSdkIntent(requestCode: Int, intent: Intent) {
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }

    override fun updateCartButton(buttonData: GenericCartButton.CartButtonData) {
        cartButtonMLD.postValue(buttonData)
    }

    override suspend fun requestPaymentStatus(orderId: String): Resource<PaymentHelperResult>? {
        (placeOrderResult as? ZomatoPayPlaceOrderResponse)?.postPaymentClickAction?.let { clickAction ->
            postPaymentActionLD.postValue(clickAction)
            return null
        }

        val startTime = System.currentTimeMillis()
        // Suspends until PaymentPollCallback resumes the continuation with the response and the
        // retry count.
        val (response, retryCount) =
            suspendCancellableCoroutine<Pair<Resource<PaymentHelperResult>, Int?>> { cancellableContinuation ->
                val data = HashMap<String, String>().apply {
                    put("service_type", getServiceType())
                    put("order_id", orderId)
                }

                // The same holder is given to both the poller and the callback, so the callback
                // can report how many retries the poller made.
                val retryCount = Ref.ObjectRef<Int>()
                val pollCallback = PaymentPollCallback(
                    cancellableContinuation,
                    retryCount
                )
                val paymentStatusPoller = PaymentStatusPoller(data, retryCount, this@ZomatoPayV2CartPaymentHelperImpl)
                paymentStatusPoller.explicitStart(callback = pollCallback)
                // Cancelling the calling coroutine stops the poller, so polling does not outlive
                // the request.
                cancellableContinuation.invokeOnCancellation {
                    paymentStatusPoller.explicitStop()
                }
            }

        val endTime = System.currentTimeMillis()

        // Start 1000 ms and end 4500 ms give a reported duration of 3500 ms.
        pollingFinishedLD.postValue(
            Triple(
                endTime - startTime,
                retryCount,
                response.status.name
            )
        )

        return response
    }

    override fun onCloseCardNoCvv() {
        closeCardNoCvvFlow.postValue(null)
    }

    /**
     * Replaces any earlier map rather than merging into it.
     */
    override fun setExtraParams(params: HashMap<String, String>) {
        extraParams = params
    }

}
