package com.daldelia.quickdelivery.ui.base.payments.utils

import payments.zomato.commons.paymentkitutils.PaymentStatus

import android.content.Context
import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/**
 * What the quick-delivery screens need from the payments SDK once a payments session exists: the
 * pre-order check of a payment method, the user's default method, the intents of the payment
 * options page and of a payment retry, and the payment of an order.
 */
interface PaymentsClient {

    /**
     * Whether [instrument] can pay [request] as it is; when it cannot, the result's action says
     * what the user must do first.
     */
    fun startPreOrderPayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        request: PreOrderPaymentRequest
    ): PaymentResult

    /** Fetches the user's default payment method for [request] and reports it to [callback]. */
    fun startDefaultPaymentMethod(callback: PaymentCallback, request: DefaultPaymentMethodRequest)

    /** The payment options page, to pick a payment method. */
    fun getSelectPaymentOptionsIntent(activityContext: Context, request: PaymentMethodRequest): Intent

    /** The payment method the user picked on the payment options page, from the page's result. */
    fun getPaymentInstrument(data: Intent): PaymentInstrument?

    /** What the eligibility check of the picked method sends along with the payment, from the page's result. */
    fun getPaymentParams(data: Intent): HashMap<String, String>?

    /** How a payment ended, from the payment page's result; null when the result names no known end. */
    fun getPaymentStatus(data: Intent): PaymentStatus?

    /** The page that retries a failed payment. */
    fun getRetryPaymentIntent(activityContext: Context, request: RetryPaymentMethodRequest): Intent

    /**
     * Pays the order of [hashData] with [instrument] for the amount of [amountData]; [callback]
     * hears the start and the outcome (success, failure, or a page to finish the payment on).
     */
    fun makePayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentRetryCallback,
        extraParams: HashMap<String, String>?
    )

    /**
     * As [makePayment], with [callback] told of the start and of the payment's complete status
     * (e.g. a PaymentResultListener of the paying screen).
     */
    fun makePostOrderPayment(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentProcessListener,
        extraParams: HashMap<String, String>?
    )

    /**
     * As [makePayment], but a failed payment may be retried with another method of
     * [paymentOptions], which [callback] is told about.
     */
    fun makePaymentWithRetry(
        activityContext: Context,
        instrument: PaymentInstrument,
        amountData: PreOrderPaymentRequest,
        hashData: PostOrderPaymentRequest,
        callback: PaymentRetryCallback,
        extraParams: HashMap<String, String>?,
        paymentOptions: PaymentMethodRequest
    )
}
