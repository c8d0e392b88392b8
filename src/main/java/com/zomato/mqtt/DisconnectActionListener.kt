/*
 * Handles the result of an MQTT disconnect. In both cases the result goes to the client's callback
 * and is tracked. The client connects again only while the app process is in the foreground. Only
 * a successful disconnect resets the client's state first.
 */
package com.zomato.mqtt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.library.zomato.ordering.utils.QuickDeliveryBridge
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException

class DisconnectActionListener(private val client: ZMqttClient)
    : IMqttActionListener {
    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        client.callback?.onDisconnectFailure(exception, (asyncActionToken?.exception as? MqttException)?.reasonCode)
        QuickDeliveryBridge.mqttInitConfig?.trackEventWithProperties("DISCONNECT_REQUEST",
                hashMapOf<String, String>(Pair("SERVER_URI", client.getOptions().serverUri)))
        // A process below RESUMED leaves the client disconnected.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            client.connect()
        }
    }

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        client.callback?.onDisconnectSuccess()
        QuickDeliveryBridge.mqttInitConfig?.trackEventWithProperties("DISCONNECT_REQUEST",
                hashMapOf<String, String>(Pair("SERVER_URI", client.getOptions().serverUri)))
        // resetState runs before connect(), so the new connect follows the reset.
        client.resetState()
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            client.connect()
        }
    }
}
