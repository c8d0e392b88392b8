/*
 * Turns MQTT client callbacks into analytics. Each callback except log sends a tracking event in
 * category "mqtt", tagged with common library "crystal", and some nulls are turned into empty
 * strings. Most callbacks also post the same event name on the event bus through trackEvent, under
 * the nested EventKey. The session id is read once and attached to every event except
 * clear_client. The log hook only forwards exceptions.
 */
package com.zomato.crystal.util.mqtt

import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.sendTrackingEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttEventTracker

class MqttEventListener : MqttEventTracker {

    /**
     * Read once at construction, so every event from this listener carries that value even if the
     * communicator later returns another id.
     */
    val sessionId: String = OrderTrackingSDK.getCommunicator().getSessionId()

    override fun onClearClient(reason: String?) {
        // Passes the reason as given, null included, and posts nothing on the event bus.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "clear_client",reason, commonLib = "crystal")
    }

    override fun onDisconnectFail(e: Exception?, code: Int?) {
        // Reports the class of the exception's cause, not of the exception itself; a missing
        // exception, cause, message or code becomes an empty string.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "on_disconnect_fail",e?.cause?.javaClass?.name ?: "", e?.message ?: "", code?.toString() ?: "", sessionId, commonLib = "crystal")
        trackEvent("on_disconnect_fail")
    }

    override fun onDisconnectSuccess() {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "on_disconnect_success",sessionId, commonLib = "crystal")
        trackEvent("on_disconnect_success")
    }

    override fun onUnsubscribed(topics: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "unsubscribed",topics, sessionId, commonLib = "crystal")
        trackEvent("unsubscribed")
    }

    override fun onRequestReceived(requestType: ExternalRequestType, topic: String?) {
        // This when is an expression over the enum, so it must be exhaustive: adding a request
        // type stops compilation here until it gets a label.
        val string = when(requestType) {
            ExternalRequestType.SUBSCRIBE -> "subscribe"
            ExternalRequestType.DIFFSUBSCRIBE -> "diffsubscribe"
            ExternalRequestType.UNSUBSCRIBE -> "unsubscribe"
            ExternalRequestType.PUBLISH -> "publish"
        }
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "request_received",string, topic, sessionId, commonLib = "crystal")
        trackEvent("request_received")
    }

    override fun onConnected(isReconnect: Boolean) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "connected", isReconnect.toString(), sessionId, commonLib = "crystal")
        trackEvent("connected")
    }

    override fun onBeforeConnectionStatusChanged(oldStatus: Boolean, newStatus: Boolean) {
        // Formats the transition as text, e.g. false and true give "false -> true"; no bus event
        // is posted.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "on_before_connection_status_changed", "$oldStatus -> $newStatus", sessionId, commonLib = "crystal")
    }

    override fun onPublishFail(topic: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "publish_fail",topic, sessionId, commonLib = "crystal")
        trackEvent("publish_fail")
    }

    override fun onDisconnected(reason: String?) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "disconnected",reason ?: "",sessionId, commonLib = "crystal")
        trackEvent("disconnected")
    }

    override fun onTopicSubscribedWithTimestamp(topic: String, timestamp: Long) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "topic_subscribed_with_timestamp", topic, timestamp.toString(), sessionId, commonLib = "crystal")
        trackEvent("topic_subscribed_with_timestamp")
    }

    override fun onMessageReceived(messageId: String?, topic: String, sentAt: Long, isRetained: Boolean, receivedAt: Long) {
        // Encodes isRetained as "1" or "0"; receivedAt comes after the session id in the argument
        // order.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "message_received",messageId, topic, if (isRetained) "1" else "0", sentAt.toString(), sessionId, receivedAt.toString(), commonLib = "crystal")
        trackEvent("message_received")
    }

    override fun onUnsubscribeFail(topics: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "unsubscribe_fail",topics, sessionId, commonLib = "crystal")
        trackEvent("unsubscribe_fail")
    }

    override fun onConnectFail(e: Exception?, code: Int?, attempt: Int, details: String?) {
        // Uses the exception's toString, which includes its class name, and adds the network state
        // at the time of failure plus the attempt number and details.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt","connect_fail", e?.cause?.javaClass?.name ?: "", e?.toString() ?: "", NetworkUtils.getNetworkState().toString(), attempt.toString(), sessionId, details, commonLib = "crystal")
        trackEvent("connect_fail")
    }

    override fun onIsConnectedExceptionRaised(reason: String?, message: String?, isConnected: Boolean) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "is_connected_exception_raised", reason ?: "", message ?: "", isConnected.toString(), sessionId, commonLib = "crystal")
        trackEvent("is_connected_exception_raised")
    }

    override fun onSubscribeFail(topics: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "subscribe_fail",topics, sessionId, commonLib = "crystal")
        trackEvent("subscribe_fail")
    }

    override fun log(tag: String, message: String, e: Exception?) {
        // Only the exception is forwarded to AppUtils.logException; tag and message are dropped,
        // and calls without an exception do nothing.
        if (null !== e) {
            AppUtils.logException(e)
        }
    }

    override fun onSubscribed(topics: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "subscribed",topics, sessionId, commonLib = "crystal")
        trackEvent("subscribed")
    }

    override fun onMessageRelayedToSubscriber(callback: MqttCallback?, topic: String) {
        // The callback is identified only by its toString, or null when absent.
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "message_relayed_to_subscriber",callback?.toString(), topic, sessionId, commonLib = "crystal")
        trackEvent("message_relayed_to_subscriber")
    }

    override fun onPublished(topic: String) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "published", topic, sessionId, commonLib = "crystal")
        trackEvent("published")
    }

    override fun onConnectRequest(attempt: Int, isForced: Boolean) {
        OrderTrackingSDK.getCommunicator().sendTrackingEvent("mqtt", "on_connect_request", attempt.toString(), isForced.toString(), sessionId, commonLib = "crystal")
        trackEvent("on_connect_request")
    }

    /**
     * Bus key shared by every trackEvent post, so subscribers can filter these MQTT events.
     */
    object EventKey: EventKeyProvider {
        override fun getKey(): String {
            // Returns the nested object's canonical name, e.g.
            // com.zomato.crystal.util.mqtt.MqttEventListener.EventKey.
            return EventKey::class.java.canonicalName
        }
    }

    // Broadcasts the MQTT event name on the commons event bus.
    fun trackEvent(keyId: String) {
        // Each keyId posted equals the tracking event name that the calling callback sent just
        // before it.
        EventBus.post(CommonsEvent(EventKey, keyId))
    }
}
