/*
 * Event types that MqttEventTracker posts on the EventBus, one per MQTT client callback it
 * forwards. Only ConnectionStatusChanged keeps its arguments as properties; every other subclass
 * takes plain constructor parameters that are not stored, so subscribers can learn only which kind
 * of event arrived.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.mqtt.ExternalRequestType

sealed class MqttEvent {
    class ConnectionStatusChanged(val firstFlag: Boolean, val secondFlag: Boolean) : MqttEvent()
    class ConnectionEvent(first: String?, second: String?, flag: Boolean) : MqttEvent()
    /**
     * A class rather than an object, so each post is a new instance; match it by type, not
     * identity.
     */
    class Disconnected : MqttEvent()
    class Connected(isNewSession: Boolean) : MqttEvent()
    class ConnectFailed(exception: Throwable?, code: Int?, attempt: Int) : MqttEvent()
    class DisconnectFailed(exception: Throwable?, code: Int?) : MqttEvent()
    class ExceptionEvent(tag: String, message: String, exception: Exception?) : MqttEvent()
    class MessageReceived(id: String, topic: String, isRetained: Boolean, timestamp: Long) : MqttEvent()
    class ExternalRequest(requestType: ExternalRequestType, topics: String) : MqttEvent()
    class PublishSucceeded(topics: String) : MqttEvent()
    class PublishFailed(topics: String) : MqttEvent()
    class UnsubscribeSucceeded(topics: String) : MqttEvent()
    class UnsubscribeFailed(topics: String) : MqttEvent()
    class SubscribeSucceeded(topics: String) : MqttEvent()
    class SubscribeFailed(topics: String) : MqttEvent()
    class DisconnectRequested(reason: String?) : MqttEvent()
    class ReconnectScheduled(attempt: Int, flag: Boolean) : MqttEvent()
}
