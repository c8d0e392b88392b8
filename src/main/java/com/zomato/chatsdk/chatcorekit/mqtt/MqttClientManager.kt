/*
 * Keeps one shared MQTT client for the process, created lazily and replaced when the configured
 * client id changes; disconnectClient clears and forgets it under the same lock.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import android.content.ContextWrapper
import com.zomato.mqtt.ZMqttClient

object MqttClientManager {
    @JvmField
    var client: ZMqttClient? = null

    // Drops the cached client when its client id no longer matches the configured one.
    @JvmStatic
    fun getClient(contextWrapper: ContextWrapper): ZMqttClient {
        val provider = MqttConfigProvider()
        client?.let {
            if (it.mqttClient.clientId != provider.getClientId()) {
                disconnectClient()
            }
        }
        // Double-checked creation under the object lock, so concurrent callers that find no client
        // end up with the same instance.
        return client ?: synchronized(this) {
            client ?: ZMqttClient(contextWrapper, provider, MqttEventTracker).also { client = it }
        }
    }

    fun disconnectClient() {
        synchronized(this) {
            client?.clearClient("CHAT SDK")
            client = null
        }
    }
}
