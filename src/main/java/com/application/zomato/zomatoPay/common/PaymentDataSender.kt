package com.application.zomato.zomatoPay.common

import java.io.Serializable

/**
 * Both calls suspend and must be invoked from a coroutine.
 */
interface PaymentDataSender {
    suspend fun sendPayload(payload: HashMap<String, Any?>?): Any?
    suspend fun sendPayloadSerializable(payload: HashMap<String, Any?>?): Serializable?
}
