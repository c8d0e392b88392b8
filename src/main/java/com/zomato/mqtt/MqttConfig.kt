package com.zomato.mqtt

/** The settings of a [ZMqttClient] that is tied to a user session (its id is the session id). */
interface MqttConfig {
    fun getSessionId(): String

    fun getAccessToken(): String

    fun isExperimentEnabled(): Boolean

    fun getConnectionConfig(): MqttConnectionConfig?

    fun isDebugEnabled()
}
