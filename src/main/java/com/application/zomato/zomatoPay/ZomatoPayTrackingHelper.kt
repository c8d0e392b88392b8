package com.application.zomato.zomatoPay

import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder

/**
 * Tracks the steps of a Zomato Pay (dining bill) payment: its start, the payment call, its status
 * or failure, the result page, and taps on the bottom button. Each step is sent as one event whose
 * vars hold the values in the order they are passed; missing values go as empty strings.
 */
object ZomatoPayTrackingHelper {

    private fun send(eventName: String, vararg values: Any?) {
        AnalyticsEventBuilder().apply {
            eName = eventName
            values.forEachIndexed { index, value -> setVar(index + 1, value?.toString() ?: "") }
        }.send()
    }

    @JvmStatic
    fun trackPaymentStart(paymentMethodType: String, orderId: String, amount: Any?, flowType: Any?, trackingData: Any?) =
        send("ZPayPaymentStarted", paymentMethodType, orderId, amount, flowType, trackingData)

    @JvmStatic
    fun trackPayment(paymentMethodType: String, trackingId: String, amount: Any?, source: Any?, trackingData: Any?) =
        send("ZPayPaymentMade", paymentMethodType, trackingId, amount, source, trackingData)

    @JvmStatic
    fun trackPaymentStatus(orderId: String, transactionId: String, amount: Any?, paymentMethod: Any?, pageData: Any?) =
        send("ZPayPaymentStatus", orderId, transactionId, amount, paymentMethod, pageData)

    @JvmStatic
    fun trackPaymentFailure(orderId: String, paymentMethod: String, amount: Any?, paymentType: Any?, pageData: Any?) =
        send("ZPayPaymentFailed", orderId, paymentMethod, amount, paymentType, pageData)

    @JvmStatic
    fun trackPaymentResult(
        orderId: Any?,
        sessionId: Any?,
        totalBill: Any?,
        showTimer: Any?,
        timeTaken: Int,
        paymentModeFailed: String,
        paymentMethodType: Any?,
        trackingData: Any?
    ) = send("ZPayPaymentResult", orderId, sessionId, totalBill, showTimer, timeTaken, paymentModeFailed, paymentMethodType, trackingData)

    @JvmStatic
    fun trackButtonClick() = send("ZPayBottomButtonTapped")
}
