/*
 * Keeps one shared ZMqttClient, built on first use with the order-tracking config and event
 * listener.
 */
package com.zomato.crystal.util.mqtt

import android.content.Context
import com.zomato.mqtt.ZMqttClient

class MqttClientProvider {
    companion object {
        /**
         * Volatile so the unlocked first read sees a client that another thread assigned inside
         * the lock.
         */
        @Volatile
        var instance: ZMqttClient? = null

        // Lazily creates the shared client with double-checked locking.
        fun getClient(context: Context): ZMqttClient {
            return instance ?: synchronized(this) {
                instance ?: ZMqttClient(
                    context,
                    OrderTrackingMqttConfig(),
                    MqttEventListener()
                ).also { instance = it }
            }
        }
    }
}
