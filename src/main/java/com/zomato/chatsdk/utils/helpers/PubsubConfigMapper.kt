package com.zomato.chatsdk.utils.helpers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.network.response.CallbackDataResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription

/**
 * Helpers shared by the chat screens: the server's MQTT topic and credential descriptions mapped
 * to the chat's own MQTT types, and joining those topics.
 */
object PubsubConfigMapper {

    /** Keep-alive, in seconds, when the server sends none. */
    private const val DEFAULT_KEEP_ALIVE = 60

    /**
     * The inflater for a fragment's view. A dialog fragment with a style set through setStyle
     * inflates with that theme, so its views take the sheet's theme attributes; any other fragment
     * gets the inflater unchanged.
     */
    fun getInflater(fragment: Fragment, inflater: LayoutInflater): LayoutInflater {
        val theme = (fragment as? DialogFragment)?.theme ?: 0
        if (theme == 0) return inflater
        return inflater.cloneInContext(ContextThemeWrapper(inflater.context, theme))
    }

    /** The topic config of a server topic; null when there is none or it has no topic name. */
    fun toMqttTopicConfig(info: CallbackDataResponse.PubSubInfo?): MqttTopicConfig? {
        val topic = info?.topic
        if (topic.isNullOrEmpty()) return null
        return MqttTopicConfig(topic, info.qos ?: 0)
    }

    /**
     * The credentials and the user's own topic of a pub-sub config; null when either is missing,
     * so a partial config never replaces a working one.
     */
    fun getMqttConfig(response: PubSubConfigResponse?): Pair<MqttAuthData, MqttTopicConfig>? {
        val auth = response?.getMqttAuthData() ?: return null
        val topicConfig = toMqttTopicConfig(response.getPubsubInfo()) ?: return null
        val authData = MqttAuthData(auth.username.orEmpty(), auth.password.orEmpty(), auth.keepAlive ?: DEFAULT_KEEP_ALIVE)
        return Pair(authData, topicConfig)
    }

    /**
     * Subscribes [subscriber] to [topics] with the chat MQTT client, connecting with [authData]
     * if needed. Nothing happens without credentials or topics. Must run on the main thread.
     */
    fun connectAndSubscribe(subscriber: MqttCallback, authData: MqttAuthData?, topics: List<MqttTopicConfig>?) {
        if (authData == null || topics.isNullOrEmpty()) return
        val subscriptions = topics.mapNotNull { config ->
            config.topic?.let { MqttSubscription(it, config.qos ?: 0) }
        }.distinctBy { it.topic }
        if (subscriptions.isEmpty()) return
        MqttClientManager.getClient(ChatSdk.getApplication()).subscribe(
            subscriptions,
            subscriber,
            MqttConnectionOptions(
                authData.mqttUserName.orEmpty(),
                authData.mqttPassword.orEmpty(),
                authData.keepAliveTime ?: DEFAULT_KEEP_ALIVE
            ),
            null,
            null
        )
    }
}
