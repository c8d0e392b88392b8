/*
 * Handles the result of an asynchronous MQTT connect on a ZMqttClient. A failure is tracked and
 * reported to the client's callback with its reason code and retry count. Unless the cause is an
 * unknown host or a connect already in progress, the client then connects again at once or
 * schedules its reconnect runnable after a growing delay. A success clears the retry counter.
 */
package com.zomato.mqtt

import com.library.zomato.ordering.utils.QuickDeliveryBridge
import java.net.UnknownHostException
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException

class ConnectActionListener(private val client: ZMqttClient) : IMqttActionListener {

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        QuickDeliveryBridge.mqttInitConfig?.trackEventWithProperties("CONNECT_REQUEST",
                hashMapOf<String, String>(Pair("SERVER_URI", client.getOptions().serverUri)))
        client.callback?.onConnectFailure(exception, (asyncActionToken?.exception as? MqttException)?.reasonCode,
                client.retryCount, client.getOptions().clientId)
        // A host that cannot be resolved gets no retry; the failure has already been reported
        // above.
        if (exception?.cause is UnknownHostException) {
            return
        }
        val reasonCode: Short? = (asyncActionToken?.exception as? MqttException)?.reasonCode?.toShort()

        when {
            reasonCode == MqttException.REASON_CODE_CONNECT_IN_PROGRESS -> return
            reasonCode == MqttException.REASON_CODE_CLIENT_CONNECTED -> {
                // The reason code says the client is already connected, so connect() is called at
                // once, without a delay or a change to the retry count.
                client.connect()
            }
            else -> {
                client.retryCount++
                // Back off linearly, capped at one minute
                if (client.reconnectDelay < 60 * 1000) {
                    // Example: 55000 ms becomes 60000 ms, after which the check fails and later
                    // failures keep the delay at 60000 ms.
                    client.reconnectDelay += 5 * 1000
                }
                client.handler().postDelayed(client.reconnectRunnable.value, client.reconnectDelay)
            }
        }
    }

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        client.retryCount = 0
    }
}
