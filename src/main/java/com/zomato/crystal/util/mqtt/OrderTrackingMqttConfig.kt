/*
 * Supplies the MQTT client's settings: session id and access token are fetched from the SDK
 * communicator on each call, experiments are off, and no connection config is given.
 */
package com.zomato.crystal.util.mqtt

import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.mqtt.MqttConfig
import com.zomato.mqtt.MqttConnectionConfig

class OrderTrackingMqttConfig : MqttConfig {
    override fun getSessionId(): String = OrderTrackingSDK.getCommunicator().getSessionId()

    override fun getAccessToken(): String = OrderTrackingSDK.getCommunicator().getAccessToken()

    override fun isExperimentEnabled(): Boolean = false

    override fun getConnectionConfig(): MqttConnectionConfig? = null

    override fun isDebugEnabled() {}
}
