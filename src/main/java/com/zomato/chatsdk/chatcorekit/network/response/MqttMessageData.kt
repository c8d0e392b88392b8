package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * A message pushed over MQTT: its type ("message", "session", "typing", ...) and the data parsed
 * for that type by MqttMessageJsonDeserializer.
 */
data class MqttMessageData(
    val type: String?,
    val messageData: Any?
) : Serializable {
    val data: Any?
        get() = messageData
}
