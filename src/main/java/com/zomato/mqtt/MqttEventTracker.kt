/*
 * Declares the tracking events of a ZMqttClient built from an MqttConfig; Callbacks forwards to
 * these when a tracker was given.
 */
package com.zomato.mqtt

/** Hears what a session-bound [ZMqttClient] does (connections, subscriptions, messages, errors), for tracking. */
interface MqttEventTracker {
    fun onClearClient(reason: String?)

    fun onDisconnectFail(e: Exception?, code: Int?)

    fun onDisconnectSuccess()

    fun onUnsubscribed(topics: String)

    fun onRequestReceived(requestType: ExternalRequestType, topic: String?)

    /**
     * isReconnect is true when the broker reported a session already present.
     */
    fun onConnected(isReconnect: Boolean)

    fun onBeforeConnectionStatusChanged(oldStatus: Boolean, newStatus: Boolean)

    fun onPublishFail(topic: String)

    fun onDisconnected(reason: String?)

    /**
     * Called once per topic after a subscribe succeeds, with the time from its MqttSubscription.
     */
    fun onTopicSubscribedWithTimestamp(topic: String, timestamp: Long)

    /**
     * sentAt and receivedAt both get the same wall-clock time of arrival.
     */
    fun onMessageReceived(messageId: String?, topic: String, sentAt: Long, isRetained: Boolean, receivedAt: Long)

    fun onUnsubscribeFail(topics: String)

    fun onConnectFail(e: Exception?, code: Int?, attempt: Int, details: String?)

    /**
     * Raised when isConnected throws, with "isConnected", the exception's message and false.
     */
    fun onIsConnectedExceptionRaised(reason: String?, message: String?, isConnected: Boolean)

    fun onSubscribeFail(topics: String)

    fun log(tag: String, message: String, e: Exception?)

    fun onSubscribed(topics: String)

    fun onMessageRelayedToSubscriber(callback: MqttCallback?, topic: String)

    fun onPublished(topic: String)

    /**
     * attempt is the current retry count; isForced is always false from Callbacks.
     */
    fun onConnectRequest(attempt: Int, isForced: Boolean)
}
