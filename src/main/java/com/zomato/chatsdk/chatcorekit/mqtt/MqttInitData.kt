package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import java.io.Serializable

/**
 * MQTT setup of the chat core beyond the broker address: where this client's presence is
 * published.
 */
data class MqttInitData(
    val mqttPresenceConfig: MqttPresenceConfig? = null
) : Serializable

/** The topic this client's presence (online / offline) is published on. */
data class MqttPresenceConfig(
    val topicConfig: MqttTopicConfig? = null
) : Serializable
