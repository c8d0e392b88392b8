package com.zomato.mqtt

/** What a [ZMqttClient] needs to know about the host: the broker, its own id, and its presence message. */
interface MqttClientConfig {
    fun getServerUri(): String

    fun getClientId(): String

    fun isDebugEnabled()

    fun getPresenceMessage(): PresenceMessage?

    fun isEnabled(): Boolean
}
