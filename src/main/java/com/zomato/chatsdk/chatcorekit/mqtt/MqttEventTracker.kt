/*
 * Receives the MQTT client's callbacks and turns each into analytics and app-wide events. Most
 * handlers build a base tracking event from ChatEventTracker, fill its name, an optional message
 * and JSON metadata with the configured MQTT client id (plus the topic where one is given), send
 * it, then post the matching MqttEvent on the EventBus under EventKeyProvider's key. Connect
 * success, disconnect success and connect failure also post a Boolean under
 * SOCKET_CONNECTION_STATUS. A few callbacks are only forwarded and two do nothing. No state is
 * held here; the config is read from ChatCoreHolder at each call.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.tracking.ChatTrackingMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventKey
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttClientListener
import payments.zomato.upibind.sushi.data.ChatEventTracker

object MqttEventTracker : MqttClientListener {

    /**
     * Key shared by every MqttEvent post: the canonical name of this nested object,
     * com.zomato.chatsdk.chatcorekit.mqtt.MqttEventTracker.EventKeyProvider, so subscribers
     * receive all event kinds under it and must tell them apart by type.
     */
    object EventKeyProvider : EventKey {
        override fun getKey(): String {
            return EventKeyProvider::class.java.canonicalName
        }
    }

    @JvmStatic
    fun publish(event: MqttEvent) {
        EventBus.post(CommonsEvent(EventKeyProvider, event))
    }

    /**
     * Keys of the socket (MQTT connection) events. The payload of SOCKET_CONNECTION_STATUS is
     * true when the connection came up and false when it went down.
     */
    enum class SocketEvents : EventKey {
        SOCKET_CONNECTION_STATUS;

        /**
         * Appends the constant name to the enum's canonical name, giving
         * com.zomato.chatsdk.chatcorekit.mqtt.MqttEventTracker.SocketEvents.SOCKET_CONNECTION_STATUS,
         * which keeps it distinct from EventKeyProvider's key.
         */
        override fun getKey(): String = SocketEvents::class.java.canonicalName + "." + name
    }

    /**
     * Sent true only from onConnectSuccess, and false from onDisconnectSuccess and
     * onConnectFailure; onDisconnect leaves the status unchanged.
     */
    private fun publishConnectionStatus(isConnected: Boolean) {
        EventBus.post(CommonsEvent(SocketEvents.SOCKET_CONNECTION_STATUS, isConnected))
    }

    /**
     * Logged through the map-based tracking call with source passed as given, even when null;
     * nothing is posted to the EventBus.
     */
    override fun onClientCleared(source: String?) {
        ChatEventTracker.trackEventWithMetadata(
            "MQTT_CLEAR_CLIENT",
            mapOf("source" to source)
        )
    }

    override fun onDisconnectFailure(exception: Exception?, code: Int?) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_DISCONNECT_FAILURE"
        // A null exception becomes an empty message; code is not tracked and reaches only the
        // posted event.
        event.message = exception?.toString().orEmpty()
        event.trackingData = ChatTrackingMetadata(mqttClientId = ChatCoreHolder.getConfig().mqttClientId).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.DisconnectFailed(exception, code))
    }

    override fun onDisconnectSuccess() {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_DISCONNECT_SUCCESS"
        event.trackingData = ChatTrackingMetadata(mqttClientId = ChatCoreHolder.getConfig().mqttClientId).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        // Tracking is sent first, then Disconnected and a false connection status are posted, in
        // that order.
        publish(MqttEvent.Disconnected())
        publishConnectionStatus(false)
    }

    /**
     * The topics string goes unchanged into the topic metadata field; the subscribe, unsubscribe,
     * publish and receive handlers all share this shape.
     */
    override fun onUnsubscribeSuccess(topics: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_UNSUBSCRIBE_SUCCESS"
        event.trackingData = ChatTrackingMetadata(
            topic = topics,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.UnsubscribeSucceeded(topics))
    }

    /**
     * Forwarded to the EventBus without any tracking event.
     */
    override fun onExternalRequest(requestType: ExternalRequestType, topics: String) {
        publish(MqttEvent.ExternalRequest(requestType, topics))
    }

    override fun onConnectSuccess(isNewSession: Boolean) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_CONNECT_SUCCESS"
        event.trackingData = ChatTrackingMetadata(mqttClientId = ChatCoreHolder.getConfig().mqttClientId).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        // isNewSession travels only in the posted event, not in the tracking data.
        publish(MqttEvent.Connected(isNewSession))
        publishConnectionStatus(true)
    }

    /**
     * Forwarded without tracking; the two flags keep their order and are the only MqttEvent values
     * subscribers can read as properties.
     */
    override fun onConnectionStatusChanged(firstFlag: Boolean, secondFlag: Boolean) {
        publish(MqttEvent.ConnectionStatusChanged(firstFlag, secondFlag))
    }

    override fun onPublishFailure(topic: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_PUBLISH_FAILURE"
        event.trackingData = ChatTrackingMetadata(
            topic = topic,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.PublishFailed(topic))
    }

    /**
     * Posts DisconnectRequested rather than Disconnected and sends no connection status; a null
     * reason becomes an empty message.
     */
    override fun onDisconnect(reason: String?) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_DISCONNECT"
        event.message = reason.orEmpty()
        event.trackingData = ChatTrackingMetadata(mqttClientId = ChatCoreHolder.getConfig().mqttClientId).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.DisconnectRequested(reason))
    }

    override fun onMessageDelivered(topic: String, timestamp: Long) {
        /* NOOP */
    }

    /**
     * sequence is dropped, and timestamp and isRetained reach only the posted event.
     */
    override fun onMessageReceived(
        messageId: String,
        topic: String,
        timestamp: Long,
        isRetained: Boolean,
        sequence: Long
    ) {

        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_MESSAGE_RECEIVED"
        event.trackingData = ChatTrackingMetadata(
            topic = topic,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)

        // MessageReceived takes isRetained before timestamp, the reverse of this callback's
        // parameters, so the two arguments are swapped here.
        publish(MqttEvent.MessageReceived(messageId, topic, isRetained, timestamp))
    }

    override fun onUnsubscribeFailure(topics: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_UNSUBSCRIBE_FAILURE"
        event.trackingData = ChatTrackingMetadata(
            topic = topics,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.UnsubscribeFailed(topics))
    }

    override fun onConnectFailure(exception: Exception?, code: Int?, attempt: Int, reason: String?) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_CONNECT_FAILURE"
        event.message = exception?.toString().orEmpty()
        // The attempt number goes into the errorCode field as text, so attempt 3 is tracked as
        // "3"; code stays in the posted event only and reason is not used at all.
        event.trackingData = ChatTrackingMetadata(
            errorCode = attempt.toString(),
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.ConnectFailed(exception, code, attempt))
        // A failed connect also reports the socket as down, whether or not a true status was
        // posted before.
        publishConnectionStatus(false)
    }

    override fun onConnectionEvent(first: String?, second: String?, flag: Boolean) {
        publish(MqttEvent.ConnectionEvent(first, second, flag))
    }

    override fun onSubscribeFailure(topics: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_SUBSCRIBE_FAILURE"
        event.trackingData = ChatTrackingMetadata(
            topic = topics,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.SubscribeFailed(topics))
    }

    override fun onException(tag: String, message: String, exception: Exception?) {
        // Unlike the other handlers, the event is posted before tracking, so subscribers already
        // have it if the tracking calls throw; tag and message are not tracked.
        publish(MqttEvent.ExceptionEvent(tag, message, exception))
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_EXCEPTION"
        event.message = exception?.toString().orEmpty()
        event.trackingData = ChatTrackingMetadata(mqttClientId = ChatCoreHolder.getConfig().mqttClientId).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
    }

    override fun onSubscribeSuccess(topics: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_SUBSCRIBE_SUCCESS"
        event.trackingData = ChatTrackingMetadata(
            topic = topics,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.SubscribeSucceeded(topics))
    }

    override fun onCallbackRegistered(callback: MqttCallback?, topic: String) {
        /* NOOP */
    }

    override fun onPublishSuccess(topic: String) {
        val event = ChatEventTracker.createBaseTrackingEvent()
        event.eventName = "MQTT_PUBLISH_SUCCESS"
        event.trackingData = ChatTrackingMetadata(
            topic = topic,
            mqttClientId = ChatCoreHolder.getConfig().mqttClientId
        ).toJson(null)
        ChatEventTracker.sendTrackingEvent(event)
        publish(MqttEvent.PublishSucceeded(topic))
    }

    /**
     * Forwarded without tracking; attempt and flag are passed through unchanged.
     */
    override fun onReconnectScheduled(attempt: Int, flag: Boolean) {
        publish(MqttEvent.ReconnectScheduled(attempt, flag))
    }
}
