/*
 * Disconnects a connected client, tracking the request and passing the result to
 * DisconnectActionListener; a client that is not connected only has its state reset.
 */
package com.zomato.mqtt

import com.library.zomato.ordering.utils.QuickDeliveryBridge

class DisconnectTask(private val client: ZMqttClient) : Runnable {

    override fun run() {
        if (client.isConnected()) {
            QuickDeliveryBridge.mqttInitConfig?.trackEvent("DISCONNECT_REQUEST")
            client.androidClient().disconnect().actionCallback = DisconnectActionListener(client)
        } else {
            client.resetState()
        }
    }
}
