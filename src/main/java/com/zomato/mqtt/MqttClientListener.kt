/*
 * Declares the tracking events of a ZMqttClient built from an MqttClientConfig.
 * ZMqttClient.Callbacks calls these, and the client also runs with no listener at all.
 */
package com.zomato.mqtt

/** Hears what a [ZMqttClient] does (connections, subscriptions, messages, errors), for tracking. */
interface MqttClientListener {
    fun onClientCleared(source: String?)

    fun onDisconnectFailure(exception: Exception?, code: Int?)

    fun onDisconnectSuccess()

    fun onUnsubscribeSuccess(topics: String)

    fun onExternalRequest(requestType: ExternalRequestType, topics: String)

    fun onConnectSuccess(isNewSession: Boolean)

    fun onConnectionStatusChanged(firstFlag: Boolean, secondFlag: Boolean)

    fun onPublishFailure(topic: String)

    fun onDisconnect(reason: String?)

    fun onMessageDelivered(topic: String, timestamp: Long)

    /**
     * Callbacks fills timestamp with the wall-clock time of arrival and sequence with 0.
     */
    fun onMessageReceived(messageId: String, topic: String, timestamp: Long, isRetained: Boolean, sequence: Long)

    fun onUnsubscribeFailure(topics: String)

    /**
     * reason receives the client id from ZMqttClient.connect.
     */
    fun onConnectFailure(exception: Exception?, code: Int?, attempt: Int, reason: String?)

    /**
     * Called when isConnected throws, with "isConnected", the exception's message and false.
     */
    fun onConnectionEvent(first: String?, second: String?, flag: Boolean)

    fun onSubscribeFailure(topics: String)

    fun onException(tag: String, message: String, exception: Exception?)

    fun onSubscribeSuccess(topics: String)

    fun onCallbackRegistered(callback: MqttCallback?, topic: String)

    fun onPublishSuccess(topic: String)

    /**
     * The flag is always true when Callbacks sends it.
     */
    fun onReconnectScheduled(attempt: Int, flag: Boolean)
}
