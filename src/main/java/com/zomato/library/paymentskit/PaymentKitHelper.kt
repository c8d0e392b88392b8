package com.zomato.library.paymentskit

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import payments.zomato.commons.paymentkitutils.MakePaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions

/**
 * The payments SDK as a page uses it, for the service and country of [paymentKitParams]. Building
 * one starts the SDK with the last cached payments token (a fresh one is fetched by
 * [PaymentTokenFetcher] when the SDK asks). [context] is the page's context, needed to open the SDK's
 * screens; [isGoldCycle] marks a helper built when the payments token was just renewed.
 */
class PaymentKitHelper @JvmOverloads constructor(
    val context: Context,
    val paymentKitParams: PaymentKitParams,
    val isGoldCycle: Boolean = false
) {

    private val paymentsFunctions = PaymentsFunctions(
        ctx = context,
        serviceType = paymentKitParams.serviceType,
        countryId = paymentKitParams.countryId.orEmpty(),
        accessToken = PaymentTokenHelper.cachedToken,
        accessTokenFetcher = PaymentTokenFetcher,
        paymentsTracker = ApiClient.paymentsTracker,
        data = ApiClient.environmentData,
        companyId = ApiClient.globalCompanyId
    )

    /** The payment method the page pays with (the default one fetched, or the one picked); null until known. */
    var paymentData: payments.zomato.commons.model.PaymentResult? = null

    /** Throws when the SDK could not be set up. */
    fun ensureInitialized() = paymentsFunctions.ensureInitialized()

    /** The payment options page, to pick how to pay for [request]; [activity] must be an activity context. */
    fun getPaymentIntent(activity: Context?, request: PaymentMethodRequest): Intent =
        paymentsFunctions.getSelectPaymentOptionsIntent(activity ?: context, request)

    /** The instrument the user picked on the payment options page, from its result. */
    fun extractPaymentInstrumentResult(data: Intent): PaymentInstrument? =
        paymentsFunctions.getPaymentInstrumentFromIntent(data)

    /** What the eligibility check of a payment method sends back along with the order. */
    fun extractPaymentExtras(data: Intent): HashMap<String, String>? =
        paymentsFunctions.getEligibilityInfo(data)

    /**
     * The outcome of a payment, from the payment page's result: pending, done, or to be retried (with
     * the transaction and the message to show). Null when the result names no known status.
     */
    fun extractMakePaymentResult(data: Intent): MakePaymentResult? {
        val extras = data.extras ?: return null
        return when (extras.getString("status")) {
            "pending" -> MakePaymentResult.Pending
            "success" -> MakePaymentResult.Success
            "retry" -> MakePaymentResult.Retry(
                RetryPaymentRequest(
                    txnTrackId = extras.getString("track_id"),
                    message = extras.getString("message")
                )
            )
            else -> null
        }
    }

    /**
     * Whether [instrument] can pay [request] as it is; when it cannot, the result's action says what
     * the user must do first.
     */
    fun startPreOrderPayment(
        activity: Activity,
        instrument: PaymentInstrument,
        request: PreOrderPaymentRequest
    ): PaymentResult? = paymentsFunctions.startPreOrderPayment(activity, instrument, request)

    /** Fetches the user's default payment method for [request] and reports it to [callback]. */
    fun fetchDefaultPaymentMethod(callback: PaymentCallback, request: DefaultPaymentMethodRequest) =
        paymentsFunctions.startDefaultPaymentMethod(callback, request)

    /** Pays for the order with [instrument]; [listener] hears the payment's progress and outcome. */
    fun startOrderPayment(
        context: Context,
        instrument: PaymentInstrument,
        pre: PreOrderPaymentRequest,
        post: PostOrderPaymentRequest,
        listener: PaymentProcessListener
    ) = PaymentsFunctions.startOrderPayment(paymentsFunctions, context, instrument, pre, post, listener)
}
