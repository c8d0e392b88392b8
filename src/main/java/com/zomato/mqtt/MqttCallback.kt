package com.zomato.mqtt

/**
 * A subscriber of [ZMqttClient]. The client tells it three things: a message arrived on one of its topics
 * ([onMessageReceived]), its topics are now subscribed ([onSubscribed]), and the app came back to the
 * foreground after some time in the background ([onAppForegrounded]).
 *
 * Subscribers name these callbacks in several ways; each name passes on to the next, so a subscriber
 * overrides the one it uses and the client needs to call only the first of each group.
 */
interface MqttCallback {

    /** A message ([message], the payload as text) arrived on [topic]. */
    fun onMessageReceived(message: String?, topic: String?) = onMqttMessage(topic, message)

    fun onMqttMessage(topic: String?, message: String?) = onMqttMessageReceived(topic, message)

    fun onMqttMessageReceived(topic: String?, message: String?) = onMessage(topic, message)

    fun onMessage(topic: String?, message: String?) {}

    /** The subscriber's topics are subscribed on the broker. */
    fun onSubscribed(topic: Array<String>) = onTopicsSubscribed(topic)

    fun onTopicsSubscribed(topic: Array<String>) = onTopicsChanged(topic)

    fun onTopicsChanged(topic: Array<String>) = onConnectionLost(topic)

    fun onConnectionLost(strings: Array<String>?) {}

    /** The app is in the foreground again after [timeInBackground] ms in the background. */
    fun onAppForegrounded(timeInBackground: Long) = onTimeReceived(timeInBackground)

    fun onTimeReceived(time: Long) = onSyncTimeout(time)

    fun onSyncTimeout(status: Long) = onDeliveryComplete(status)

    fun onDeliveryComplete(messageId: Long) {}
}
