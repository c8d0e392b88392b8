/*
 * Contract for suspending calls that post a payment payload, one returning a place-order result
 * and one any serializable response.
 */
package com.application.zomato.zomatoPay.common

import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult

interface PaymentDataSender {
    suspend fun sendPayload(payload: HashMap<String, String>): PlaceOrderResult?
    suspend fun sendPayloadSerializable(payload: HashMap<String, Any?>?): Serializable?
}
