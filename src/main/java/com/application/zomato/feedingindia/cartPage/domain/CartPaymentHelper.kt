package com.application.zomato.feedingindia.cartPage.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.MakeOrderResponse
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * What the donation cart asks of its payment helper: the payment's events as streams the page
 * observes (refresh, cancel, failure, success, SDK intents and errors, the pay button, the no-CVV
 * card flow), the calls the payment flow makes back into it, and the order and status requests.
 */
interface CartPaymentHelper {
    /** The user's location as sent with the order. */
    fun getLocationString(): String

    fun getCityName(): String?

    /** The scope payment requests run in; null until [attachScope]. */
    fun currentScope(): CoroutineScope?

    fun attachScope(scope: CoroutineScope)

    fun getRefreshEvent(): EventLiveData<Void?>

    fun getPaymentCancelledLD(): EventLiveData<Void?>

    fun getPaymentFailureLD(): EventLiveData<PaymentFailureData>

    fun getPaymentMethodChangeLD(): EventLiveData<Void?>

    fun getPaymentSdkErrorLD(): EventLiveData<String>

    /** The payments SDK screen to open, with its request code. */
    fun getPaymentSdkIntentLD(): EventLiveData<Pair<Intent, Int>>

    fun getPaymentSuccessfulLD(): EventLiveData<PaymentHelperResult>

    /** Once status polling ends: the time it took (ms), the last retry count and the final status. */
    fun getPollingFinishedLD(): EventLiveData<Triple<Long, Int?, String>>

    fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData>

    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData>

    fun getCloseCardNoCvvFlow(): EventLiveData<Void?>

    fun onPaymentCancelled()

    fun onPaymentSuccessful(response: PaymentHelperResult)

    fun onPaymentFailure(failureData: PaymentFailureData)

    fun onRefresh(refreshParams: Map<String, String>)

    fun onPaymentStarted()

    fun onPaymentMethodChange()

    /** Places the order with [params] plus the extra params of [updateExtraParams]. */
    suspend fun fetchPaymentStatus(params: HashMap<String, String>): MakeOrderResponse

    /** Polls the status of [orderId] until it is no longer pending. */
    suspend fun requestPaymentStatus(orderId: String?): Resource<PaymentHelperResult>

    /** The tracking key of what the pay button does next. */
    fun getPaymentMethodKey(): String

    fun getServiceType(): String

    fun getPaymentInstrument(): PaymentInstrument?

    fun updateExtraParams(params: HashMap<String, String>?)

    fun onPaymentSdkIntent(code: Int, intent: Intent)

    fun getPaymentPageTag(): String

    /** Works out the pay button for the current payment state and posts it. */
    fun refreshCartButton()

    fun updateCartButton(buttonData: GenericCartButton.CartButtonData)

    fun onCloseCardNoCvv()

    fun onNoCvvDetails(data: NoCvvDetailsData)
}
