package com.zomato.ui.android.mqtt

import android.content.Context
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttClientConfig
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import com.zomato.mqtt.PresenceMessage
import com.zomato.mqtt.TabIdListener
import com.zomato.mqtt.ZMqttClient
import java.util.UUID

/**
 * The app's shared MQTT subscriptions (aerobar and the like). Each listener subscribes its topics with the
 * server's credentials; the one [ZMqttClient] behind it connects, relays messages to the listener of each
 * topic, and disconnects once no listener is left. The client is made on the first subscription.
 */
class MqttSubscriptionManager private constructor() {

    private var appContext: Context? = null
    private var client: ZMqttClient? = null

    /** Subscribes [listener] to [topics] (replacing its earlier ones), connecting with [options] when needed. */
    fun subscribe(
        topics: List<MqttSubscription>,
        listener: MqttCallback,
        options: MqttConnectionOptions,
        bgToFgThreshold: Long?,
        tabIdListener: TabIdListener?
    ) {
        val mqttClient = client ?: appContext?.let { ZMqttClient(it, ClientConfig, null) }?.also { client = it } ?: return
        mqttClient.subscribe(topics, listener, options, bgToFgThreshold, tabIdListener)
    }

    /** Drops every topic of [listener]. */
    fun unsubscribe(listener: MqttCallback?) {
        listener?.let { client?.unsubscribe(it) }
    }

    /** Same as [unsubscribe]: the listener hears nothing more. */
    fun removeListener(listener: MqttCallback?) = unsubscribe(listener)

    /** One client id for the life of the process; the broker comes from the client's own setting. */
    private object ClientConfig : MqttClientConfig {
        private val clientId = "android_" + UUID.randomUUID().toString()

        override fun getServerUri(): String = ""

        override fun getClientId(): String = clientId

        override fun isDebugEnabled() {}

        override fun getPresenceMessage(): PresenceMessage? = null

        override fun isEnabled(): Boolean = true
    }

    companion object {
        private val instance = MqttSubscriptionManager()

        /** The shared manager; the first non-null [context] is kept for making the client. */
        @JvmStatic
        fun getInstance(context: Context?): MqttSubscriptionManager = synchronized(instance) {
            if (instance.appContext == null && context != null) {
                instance.appContext = context.applicationContext ?: context
            }
            instance
        }
    }
}
