package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import java.io.Serializable

/**
 * What the chat window starts from and learns while it sets up: the host app's payload
 * arguments, the conversation (its id, context and session), the MQTT credentials, and the MQTT
 * topic of each channel the window listens on.
 */
class ChatSDKMainActivityInitData : Serializable {
    private var payloadArgs: Serializable? = null
    private var conversationId: String? = null
    private var conversationContext: String? = null
    private var sessionId: String? = null
    private var mqttAuthData: MqttAuthData? = null
    private var userMqttConfig: MqttTopicConfig? = null
    private var conversationMqttConfig: MqttTopicConfig? = null
    private var conversationUserMqttConfig: MqttTopicConfig? = null
    private var typingMqttConfig: MqttTopicConfig? = null
    private var userChannelMqttConfig: MqttTopicConfig? = null
    private var partnerClientMqttConfig: MqttTopicConfig? = null

    fun getPayloadArgs(): Serializable? = payloadArgs
    fun setPayloadArgs(payloadArgs: Serializable?) {
        this.payloadArgs = payloadArgs
    }

    fun getConversationId(): String? = conversationId
    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    fun getConversationContext(): String? = conversationContext
    fun setConversationContext(conversationContext: String?) {
        this.conversationContext = conversationContext
    }

    fun getSessionId(): String? = sessionId
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun getMqttAuthData(): MqttAuthData? = mqttAuthData
    fun setMqttAuthData(mqttAuthData: MqttAuthData?) {
        this.mqttAuthData = mqttAuthData
    }

    fun setUserMqttConfig(config: MqttTopicConfig?) {
        userMqttConfig = config
    }

    fun setConversationMqttConfig(config: MqttTopicConfig?) {
        conversationMqttConfig = config
    }

    fun setConversationUserMqttConfig(config: MqttTopicConfig?) {
        conversationUserMqttConfig = config
    }

    fun setTypingMqttConfig(config: MqttTopicConfig?) {
        typingMqttConfig = config
    }

    fun setUserChannelMqttConfig(config: MqttTopicConfig?) {
        userChannelMqttConfig = config
    }

    fun setPartnerClientMqttConfig(config: MqttTopicConfig?) {
        partnerClientMqttConfig = config
    }

    /** The topics the window subscribes to: every channel whose topic is known, the user's first. */
    fun mqttTopicList(): List<MqttTopicConfig> = listOfNotNull(
        userMqttConfig,
        conversationMqttConfig,
        conversationUserMqttConfig,
        typingMqttConfig,
        userChannelMqttConfig,
        partnerClientMqttConfig
    )
}
