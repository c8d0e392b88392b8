/*
 * Routes the Paho Android service's trace output to the client's callback: debug traces and
 * exceptions go to logDebug, the latter with the exception attached, and error traces are dropped.
 */
package com.zomato.mqtt

import org.eclipse.paho.android.service.MqttTraceHandler

class MqttLogAdapter(private val client: ZMqttClient) : MqttTraceHandler {
    override fun traceDebug(tag: String, message: String) {
        client.callback?.logDebug(tag, message, null)
    }

    override fun traceException(tag: String, message: String, e: Exception?) {
        client.callback?.logDebug(tag, message, e)
    }

    override fun traceError(tag: String, message: String) {
        // Errors are not forwarded to the callback
    }
}
