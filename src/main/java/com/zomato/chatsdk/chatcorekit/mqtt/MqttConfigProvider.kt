/*
 * Supplies the MQTT client's settings by reading ChatCoreHolder on every call, so a config change
 * shows in the next query rather than being fixed at construction.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.mqtt.MqttClientConfig
import com.zomato.mqtt.PresenceMessage

class MqttConfigProvider : MqttClientConfig {
    override fun getServerUri() = ChatCoreHolder.getConfig().mqttServerUri

    override fun getClientId() = ChatCoreHolder.getConfig().mqttClientId

    override fun isDebugEnabled() {}

    /**
     * Yields null, and so no presence message, when any link from mqttInitData down to the topic
     * is missing.
     */
    override fun getPresenceMessage(): PresenceMessage? {
        return ChatCoreHolder.mqttInitData?.mqttPresenceConfig?.topicConfig?.topic?.let { topic ->
            PresenceMessage(
                topic,
                ChatCoreHolder.getClientKey(false),
                1,
                true
            )
        }
    }

    override fun isEnabled() = true
}
