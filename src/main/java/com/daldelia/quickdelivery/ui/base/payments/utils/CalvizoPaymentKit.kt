package com.daldelia.quickdelivery.ui.base.payments.utils

import android.content.Context
import android.content.Intent
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentConfigInfo
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentCompleteEvent
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentStatus
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/**
 * The payments session of the quick-delivery screens, made from the SDK init answer: the access
 * token, the service type and country of [sdkConfigData], and the fetcher that renews the token
 * (a missing token is fetched by it). Building it sets the payments SDK up (see
 * [PaymentsFunctions]); the payment source is "1".
 */
class CalvizoPaymentKit(
    ctx: Context,
    accessToken: String?,
    sdkConfigData: PaymentConfigInfo?,
    tokenFetcher: TokenFetcher
) : PaymentsClient {

    private val functions = PaymentsFunctions(
        ctx = ctx,
        serviceType = sdkConfigData?.serviceType.orEmpty(),
        countryId = sdkConfigData?.countryId.orEmpty(),
        accessToken = accessToken.orEmpty(),
        accessTokenFetcher = tokenFetcher,
        paymentsTracker = ApiClient.paymentsTracker,
        sourceTag = "1",
        companyId = ApiClient.globalCompanyId
    )

    /** The SDK's eligibility check always answers; a missing answer throws. */
    override fun startPreOrderPayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        request: PreOrderPaymentRequest
    ): PaymentResult = functions.startPreOrderPayment(activityContext, instrument, request)!!

    override fun startDefaultPaymentMethod(callback: PaymentCallback, request: DefaultPaymentMethodRequest) =
        functions.startDefaultPaymentMethod(callback, request)

    override fun getSelectPaymentOptionsIntent(activityContext: Context, request: PaymentMethodRequest): Intent =
        functions.getSelectPaymentOptionsIntent(activityContext, request)

    override fun getPaymentInstrument(data: Intent): PaymentInstrument? = functions.getPaymentInstrumentFromIntent(data)

    override fun getPaymentParams(data: Intent): HashMap<String, String>? = functions.getEligibilityInfo(data)

    /** The payment page's "status" (and "message" for a failure); an unknown status gives null. */
    override fun getPaymentStatus(data: Intent): PaymentStatus? {
        val result = functions.getPaymentCompleteResult(data)
        return when (result.paymentCompleteStatus) {
            PaymentCompleteStatus.success -> PaymentStatus.Success
            PaymentCompleteStatus.pending -> PaymentStatus.Pending
            PaymentCompleteStatus.failed -> PaymentStatus.Failure(PaymentFailureData(message = result.failureMessage))
            PaymentCompleteStatus.unknown -> null
        }
    }

    override fun getRetryPaymentIntent(activityContext: Context, request: RetryPaymentMethodRequest): Intent =
        functions.getRetryPaymentIntent(activityContext, request)

    /** Pays without a retry: the SDK's progress is told to [callback] as payment events. */
    override fun makePayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentRetryCallback,
        extraParams: HashMap<String, String>?
    ) = functions.startPaymentWithOrder(
        activityContext, instrument, amountData, hashData, RetryCallbackListener(callback), extraParams
    )

    override fun makePostOrderPayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentProcessListener,
        extraParams: HashMap<String, String>?
    ) = functions.startPaymentWithOrder(activityContext, instrument, amountData, hashData, callback, extraParams)

    override fun makePaymentWithRetry(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentRetryCallback,
        extraParams: HashMap<String, String>?,
        paymentOptions: PaymentMethodRequest
    ) = functions.startPaymentWithMethod(
        activityContext, instrument, amountData, hashData, callback, extraParams, paymentOptions
    )

    /**
     * Tells a payment's outcome to [callback] as the events of a retryable payment: success,
     * failure, or the page that finishes a pending payment (nothing when there is none).
     */
    private class RetryCallbackListener(private val callback: PaymentRetryCallback) : PaymentProcessListener {
        override fun onStart() = callback.onStart()

        override fun onPaymentComplete(result: PaymentCompleteStatusResult) {
            when (result.status) {
                PaymentCompleteStatus.success -> callback.onCompleted(PaymentCompleteEvent.PaymentSuccessEvent)
                PaymentCompleteStatus.failed -> callback.onCompleted(PaymentCompleteEvent.PaymentFailureEvent)
                else -> result.intent?.let { callback.onCompleted(PaymentCompleteEvent.PaymentIntentEvent(it)) }
            }
        }
    }
}

/**
 * The payments client under the name the payment screens' session observer builds it by (from the
 * SDK init answer, as [QuickDeliveryPaymentsClient]).
 */
typealias PaymentKit = QuickDeliveryPaymentsClient
