/*
 * Keeps one Paho connection shared by many subscribers and keeps the broker's subscriptions in
 * step with what they ask for. subscribe and unsubscribe update the per-subscriber maps; connect
 * and subscribePending then reconcile those maps against subscribedTopics. subscribedTopics holds
 * the topics the broker has acknowledged in the current connection and is cleared whenever a
 * connection starts, is lost or is reset. Messages from Paho pass through relay to every
 * subscriber listing the topic, posted to the main thread. A lost or failed connection schedules a
 * delayed reconnect while any subscriber remains, and every event goes through Callbacks to the
 * listener or tracker.
 */
package com.zomato.mqtt

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's MQTT client (Paho). Subscribers ([MqttCallback]) ask for topics with [subscribe]; the client
 * connects to the broker with the credentials given, subscribes the topics of every subscriber, hands each
 * arriving message to the subscribers of its topic (on the main thread), reconnects with a growing delay after
 * failures, and reports everything to its listener for tracking.
 *
 * The broker is the setting `app.mqtt.broker_url` (a system property, or the environment variable
 * `APP_MQTT_BROKER_URL`); without it, the server the config names, else a broker on this machine.
 */
class ZMqttClient private constructor(
    context: Context,
    configuredServerUri: String?,
    clientId: String,
    private val presenceMessage: PresenceMessage?,
    val callback: Callbacks?
) {

    /**
     * Built for a host config: the configured server, client id and presence message are used, and
     * events go to the listener.
     */
    constructor(context: Context, config: MqttClientConfig, listener: MqttClientListener?) :
        this(context, config.getServerUri(), config.getClientId(), config.getPresenceMessage(), Callbacks(listener, null))

    /**
     * Built for a user session: the session id is the client id, no last will is set, and the
     * broker comes only from the setting or the default; events go to the tracker.
     */
    constructor(context: Context, config: MqttConfig, tracker: MqttEventTracker?) :
        this(context, null, config.getSessionId(), null, Callbacks(null, tracker))

    /** The broker and the id this client connects with. */
    data class Options(val serverUri: String, val clientId: String)

    /**
     * The broker is resolved once, at construction; a later change to the property or the variable
     * does not affect this client.
     */
    private val options = Options(brokerUrl(configuredServerUri), clientId)

    /** Paho's client, kept in memory (a clean session: nothing is kept across connections). */
    val mqttClient: MqttAsyncClient = MqttAsyncClient(options.serverUri, clientId, MemoryPersistence())

    /**
     * Subscriber callbacks, reconnect runnables and the lifecycle registration all run through
     * this main-looper handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Connect attempts that failed in a row; reset by a successful connect. */
    var retryCount: Int = 0

    /** How long (ms) to wait before the next reconnect; grows after each failure. */
    var reconnectDelay: Long = 0L

    /**
     * A single Runnable instance, so removeCallbacks can cancel a reconnect posted earlier; it
     * calls connect again.
     */
    val reconnectRunnable: Lazy<Runnable> = lazy { Runnable { connect() } }

    /**
     * Set by each subscribe and read by connect; while it is null, connect does nothing.
     */
    private var connectionOptions: MqttConnectionOptions? = null
    /**
     * Each subscriber's wanted topics; the union over all subscribers is what the broker should
     * hold.
     */
    private val subscriptions = ConcurrentHashMap<MqttCallback, List<MqttSubscription>>()
    /**
     * Minimum time (ms) in the background before a subscriber is told of a return to the
     * foreground; a subscriber with no entry is told on every return.
     */
    private val thresholds = ConcurrentHashMap<MqttCallback, Long>()
    private val tabIdListeners = ConcurrentHashMap<MqttCallback, TabIdListener>()
    /**
     * Topics the broker acknowledged in the current connection; a topic counts once, however many
     * subscribers want it.
     */
    private val subscribedTopics: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * elapsedRealtime at the last process stop; 0 while in the foreground and before the first
     * stop.
     */
    private var backgroundedAt = 0L

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the background time stays accurate.
            backgroundedAt = SystemClock.elapsedRealtime()
        }

        override fun onStart(owner: LifecycleOwner) {
            // A start with no recorded stop, such as the first start after registration, is not a
            // return from the background.
            if (backgroundedAt == 0L) return
            val timeInBackground = SystemClock.elapsedRealtime() - backgroundedAt
            backgroundedAt = 0L
            // A connection that dropped while in the background is restored only if someone still
            // subscribes.
            if (subscriptions.isNotEmpty() && !isConnected()) connect()
            subscriptions.keys.forEach { subscriber ->
                val threshold = thresholds[subscriber]
                // Example: with a threshold of 30000, a subscriber is skipped after 12000 ms in
                // the background and notified after 45000 ms.
                if (threshold == null || timeInBackground >= threshold) subscriber.onAppForegrounded(timeInBackground)
            }
        }
    }

    init {
        // The callback is set before any connect, so no arrival or loss is missed.
        mqttClient.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {}

            override fun connectionLost(cause: Throwable?) {
                // After a loss the broker holds none of this client's subscriptions, so every
                // topic becomes pending for the next connect.
                subscribedTopics.clear()
                callback?.onDisconnect(cause?.message)
                // With no subscribers left, a lost connection stays down.
                if (subscriptions.isNotEmpty()) scheduleReconnect()
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                relay(topic, message)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        // Lifecycle observers must be added on the main thread, so the registration is posted to
        // mainHandler.
        mainHandler.post { ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver) }
    }

    fun getOptions(): Options = options

    fun handler(): Handler = mainHandler

    fun androidClient(): MqttAsyncClient = mqttClient

    /**
     * Paho can throw from isConnected; the error is reported and the client counts as not
     * connected.
     */
    fun isConnected(): Boolean = try {
        mqttClient.isConnected
    } catch (e: Exception) {
        callback?.onIsConnectedException(e)
        false
    }

    /** Connects with the credentials of the last [subscribe], unless already connected. */
    fun connect() {
        // There are no credentials until the first subscribe, so an earlier connect does nothing.
        val credentials = connectionOptions ?: return
        if (isConnected()) {
            // Already connected: only the topics not yet acknowledged are subscribed.
            subscribePending()
            return
        }
        callback?.onConnectRequest(retryCount)
        val connectOptions = MqttConnectOptions().apply {
            userName = credentials.username
            password = credentials.password.toCharArray()
            keepAliveInterval = credentials.keepAliveInterval
            // Clean session with no automatic reconnect: this class handles reconnecting and
            // resubscribing itself.
            isCleanSession = true
            isAutomaticReconnect = false
            // The presence message, if any, becomes the last will; a null message is sent as empty
            // bytes.
            presenceMessage?.let { setWill(it.topic, it.message.orEmpty().toByteArray(), it.qos, it.retained) }
        }
        // A clean session: the broker keeps no subscriptions of an earlier connection.
        subscribedTopics.clear()
        try {
            mqttClient.connect(connectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // A successful connect resets the backoff, so the next failure starts again at
                    // a 5 s delay.
                    retryCount = 0
                    reconnectDelay = 0L
                    // sessionPresent true means the broker resumed a session, and the connection
                    // is then reported as not new.
                    callback?.onConnectSuccess(asyncActionToken?.sessionPresent != true)
                    subscribePending()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    val code = (asyncActionToken?.exception as? MqttException)?.reasonCode
                    callback?.onConnectFailure(exception, code, retryCount, options.clientId)
                    // A connect already in progress is not counted and schedules nothing; without
                    // subscribers there is nothing to reconnect for.
                    if (code == MqttException.REASON_CODE_CONNECT_IN_PROGRESS.toInt() || subscriptions.isEmpty()) return
                    retryCount++
                    scheduleReconnect()
                }
            })
        } catch (e: Exception) {
            // Paho can also throw synchronously from connect; the same rules as onFailure apply.
            val code = (e as? MqttException)?.reasonCode
            callback?.onConnectFailure(e, code, retryCount, options.clientId)
            if (code == MqttException.REASON_CODE_CONNECT_IN_PROGRESS.toInt() || subscriptions.isEmpty()) return
            retryCount++
            scheduleReconnect()
        }
    }

    /**
     * Example: successive delays are 5, 10, 15 and so on up to 60 s; once the delay reaches 60000
     * it stops growing, so every later retry waits 60 s.
     */
    private fun scheduleReconnect() {
        // Back off linearly, capped at one minute.
        if (reconnectDelay < 60 * 1000) reconnectDelay += 5 * 1000
        callback?.onReconnectScheduled(retryCount)
        // Any reconnect still pending is dropped first, so at most one is queued.
        mainHandler.removeCallbacks(reconnectRunnable.value)
        mainHandler.postDelayed(reconnectRunnable.value, reconnectDelay)
    }

    /**
     * Subscribes [subscriber] to [topics] (replacing the topics it had), connecting with [options] if needed.
     * After [bgToFgThreshold] ms or more in the background, the subscriber hears [MqttCallback.onAppForegrounded].
     */
    fun subscribe(
        topics: List<MqttSubscription>,
        subscriber: MqttCallback,
        options: MqttConnectionOptions,
        bgToFgThreshold: Long?,
        tabIdListener: TabIdListener?
    ) {
        // The previous topic list decides whether the request is logged as SUBSCRIBE or
        // DIFFSUBSCRIBE.
        val previous = subscriptions[subscriber]
        val type = if (previous == null) ExternalRequestType.SUBSCRIBE else ExternalRequestType.DIFFSUBSCRIBE
        callback?.onExternalRequest(type, topics.joinToString(",") { it.topic })
        // The new list replaces the old one whole; topics are not merged.
        subscriptions[subscriber] = topics
        if (bgToFgThreshold != null) thresholds[subscriber] = bgToFgThreshold else thresholds.remove(subscriber)
        if (tabIdListener != null) tabIdListeners[subscriber] = tabIdListener else tabIdListeners.remove(subscriber)
        topics.forEach { callback?.onCallbackRegistered(subscriber, it.topic) }
        // Runs after the replacement, so the new list counts as wanted and only topics no
        // subscriber still wants are unsubscribed.
        previous?.let { unsubscribeUnused(it) }
        // The latest options are used for every later connect and reconnect, for all subscribers.
        connectionOptions = options
        if (isConnected()) subscribePending() else connect()
    }

    /** Drops [subscriber]; topics no other subscriber wants are unsubscribed, and with no subscriber left the client disconnects. */
    fun unsubscribe(subscriber: MqttCallback) {
        // An unknown subscriber returns here with no event and no disconnect.
        val topics = subscriptions.remove(subscriber) ?: return
        thresholds.remove(subscriber)
        tabIdListeners.remove(subscriber)
        callback?.onExternalRequest(ExternalRequestType.UNSUBSCRIBE, topics.joinToString(",") { it.topic })
        unsubscribeUnused(topics)
        // The last subscriber leaving closes the connection.
        if (subscriptions.isEmpty()) disconnect("NO_SUBSCRIBERS")
    }

    fun unregisterCallback(subscriber: MqttCallback) = unsubscribe(subscriber)

    /** True when [subscriber] asked for [topic] and the broker has confirmed that topic. */
    fun isTopicSubscribed(subscriber: MqttCallback, topic: String?): Boolean {
        if (topic == null) return false
        // Both must hold: the subscriber lists the topic, and the broker has acknowledged it in
        // this connection.
        return subscriptions[subscriber]?.any { it.topic == topic } == true && topic in subscribedTopics
    }

    fun removeCallback(subscriber: MqttCallback) = unsubscribe(subscriber)

    private fun unsubscribeUnused(topics: List<MqttSubscription>) {
        // wanted is computed after the caller removed or replaced the subscriber's list, so only
        // the remaining lists keep a topic alive.
        val wanted = subscriptions.values.flatten().map { it.topic }.toSet()
        // Topics the broker never acknowledged are not sent to it.
        val unused = topics.map { it.topic }.filter { it !in wanted && it in subscribedTopics }.distinct()
        if (unused.isEmpty()) return
        // They leave subscribedTopics before the call, even when not connected or when the broker
        // call later fails.
        subscribedTopics.removeAll(unused.toSet())
        if (!isConnected()) return
        val joined = unused.joinToString(",")
        try {
            mqttClient.unsubscribe(unused.toTypedArray(), null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    callback?.onUnsubscribeSuccess(joined)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    callback?.onUnsubscribeFailure(joined)
                }
            })
        } catch (e: Exception) {
            callback?.onUnsubscribeFailure(joined)
        }
    }

    /** Subscribes, on the broker, the wanted topics that are not subscribed yet. */
    private fun subscribePending() {
        if (!isConnected()) return
        // distinctBy keeps the first entry per topic, so its qos wins when two subscribers ask for
        // the same topic with different qos.
        val pending = subscriptions.values.flatten().filter { it.topic !in subscribedTopics }.distinctBy { it.topic }
        if (pending.isEmpty()) {
            // Nothing new to subscribe: subscribers whose topics are all acknowledged are told
            // right away.
            notifySubscribed()
            return
        }
        val joined = pending.joinToString(",") { it.topic }
        try {
            mqttClient.subscribe(pending.map { it.topic }.toTypedArray(), pending.map { it.qos }.toIntArray(), null,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        // subscribedTopics grows only on a broker acknowledgement; after a failure
                        // the topics stay pending until the next connect or subscribe.
                        subscribedTopics.addAll(pending.map { it.topic })
                        pending.forEach { callback?.onTopicSubscribed(it) }
                        callback?.onSubscribeSuccess(joined)
                        notifySubscribed()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        callback?.onSubscribeFailure(joined)
                    }
                })
        } catch (e: Exception) {
            callback?.onSubscribeFailure(joined)
        }
    }

    /** Tells each subscriber whose topics are all subscribed. */
    private fun notifySubscribed() {
        subscriptions.forEach { (subscriber, topics) ->
            val names = topics.map { it.topic }
            // A subscriber with an empty list is never told it is subscribed.
            if (names.isNotEmpty() && subscribedTopics.containsAll(names)) {
                // This runs after every successful subscribe, so a subscriber can hear
                // onSubscribed more than once.
                mainHandler.post {
                    subscriber.onSubscribed(names.toTypedArray())
                    // Each of the subscriber's topics goes to its TabIdListener, if it has one at
                    // the time the post runs.
                    names.forEach { tabIdListeners[subscriber]?.sendTabId(it) }
                }
            }
        }
    }

    private fun relay(topic: String, message: MqttMessage) {
        // The payload is decoded with the platform's default charset; a null payload becomes an
        // empty string.
        val payload = String(message.payload ?: ByteArray(0))
        // The arrival is logged once, then once more for each subscriber the message is relayed
        // to.
        callback?.onMessageReceived(message.id.toString(), topic, message.isRetained)
        subscriptions.forEach { (subscriber, topics) ->
            if (topics.any { it.topic == topic }) {
                callback?.onMessageRelayed(subscriber, topic)
                // payload and topic are captured so the post delivers them on the main thread, off
                // the Paho callback thread.
                mainHandler.post { subscriber.onMessageReceived(payload, topic) }
            }
        }
    }

    /** Disconnects from the broker ([source] says who asked); the subscribers stay registered. */
    fun disconnect(source: String) {
        callback?.onDisconnect(source)
        // A pending reconnect is cancelled first so that it cannot reopen the connection.
        mainHandler.removeCallbacks(reconnectRunnable.value)
        if (!isConnected()) {
            // Not connected: the state is cleared at once and no broker call is made.
            resetState()
            return
        }
        try {
            mqttClient.disconnect(null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    callback?.onDisconnectSuccess()
                    resetState()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // On this path resetState is not run, so subscribedTopics and the retry count
                    // keep their values.
                    callback?.onDisconnectFailure(exception, (asyncActionToken?.exception as? MqttException)?.reasonCode)
                }
            })
        } catch (e: Exception) {
            callback?.onDisconnectFailure(e, (e as? MqttException)?.reasonCode)
            resetState()
        }
    }

    /** Forgets every subscriber and disconnects; the client is not used again. */
    fun clearClient(source: String) {
        callback?.onClientCleared(source)
        // Cleared before disconnect, so any later failure or loss finds no subscriber to reconnect
        // for.
        subscriptions.clear()
        thresholds.clear()
        tabIdListeners.clear()
        disconnect(source)
        try {
            // Releases Paho's resources; an error here is only logged.
            mqttClient.close()
        } catch (e: Exception) {
            callback?.logDebug("ZMqttClient", "close", e)
        }
        // Removed through the handler for the same main-thread rule as the registration in init.
        mainHandler.post { ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver) }
    }

    /** Clears the connection state: no retry pending, nothing counted as subscribed on the broker. */
    fun resetState() {
        retryCount = 0
        reconnectDelay = 0L
        mainHandler.removeCallbacks(reconnectRunnable.value)
        subscribedTopics.clear()
    }

    /**
     * Passes the client's events to its listener: an [MqttClientListener] or an [MqttEventTracker],
     * whichever the client was built with.
     */
    class Callbacks(private val listener: MqttClientListener?, private val tracker: MqttEventTracker?) {

        /**
         * Throwables that are not Exceptions are wrapped, because the listener and the tracker
         * take an Exception.
         */
        private fun Throwable?.asException(): Exception? = this as? Exception ?: this?.let { Exception(it) }

        fun onConnectRequest(attempt: Int) {
            tracker?.onConnectRequest(attempt, false)
        }

        fun onConnectSuccess(isNewSession: Boolean) {
            listener?.onConnectSuccess(isNewSession)
            // The tracker's flag is the inverse: true when the broker had a session present.
            tracker?.onConnected(!isNewSession)
        }

        fun onConnectFailure(exception: Throwable?, code: Int?, attempt: Int, clientId: String?) {
            // The client passes its client id as the last argument.
            listener?.onConnectFailure(exception.asException(), code, attempt, clientId)
            tracker?.onConnectFail(exception.asException(), code, attempt, clientId)
        }

        fun onReconnectScheduled(attempt: Int) {
            // Only the listener hears of scheduled reconnects.
            listener?.onReconnectScheduled(attempt, true)
        }

        fun onDisconnect(reason: String?) {
            listener?.onDisconnect(reason)
            tracker?.onDisconnected(reason)
        }

        fun onDisconnectSuccess() {
            listener?.onDisconnectSuccess()
            tracker?.onDisconnectSuccess()
        }

        fun onDisconnectFailure(exception: Throwable?, code: Int?) {
            listener?.onDisconnectFailure(exception.asException(), code)
            tracker?.onDisconnectFail(exception.asException(), code)
        }

        fun onClientCleared(source: String?) {
            listener?.onClientCleared(source)
            tracker?.onClearClient(source)
        }

        fun onExternalRequest(type: ExternalRequestType, topics: String) {
            listener?.onExternalRequest(type, topics)
            tracker?.onRequestReceived(type, topics)
        }

        fun onCallbackRegistered(subscriber: MqttCallback, topic: String) {
            listener?.onCallbackRegistered(subscriber, topic)
        }

        /**
         * Only the tracker gets per-topic subscribe events, carrying the server time from the
         * subscription.
         */
        fun onTopicSubscribed(subscription: MqttSubscription) {
            tracker?.onTopicSubscribedWithTimestamp(subscription.topic, subscription.time)
        }

        fun onSubscribeSuccess(topics: String) {
            listener?.onSubscribeSuccess(topics)
            tracker?.onSubscribed(topics)
        }

        fun onSubscribeFailure(topics: String) {
            listener?.onSubscribeFailure(topics)
            tracker?.onSubscribeFail(topics)
        }

        fun onUnsubscribeSuccess(topics: String) {
            listener?.onUnsubscribeSuccess(topics)
            tracker?.onUnsubscribed(topics)
        }

        fun onUnsubscribeFailure(topics: String) {
            listener?.onUnsubscribeFailure(topics)
            tracker?.onUnsubscribeFail(topics)
        }

        fun onMessageReceived(messageId: String, topic: String, isRetained: Boolean) {
            val now = System.currentTimeMillis()
            // The listener's sequence is always 0 here; the tracker gets the arrival time for both
            // of its time arguments.
            listener?.onMessageReceived(messageId, topic, now, isRetained, 0L)
            tracker?.onMessageReceived(messageId, topic, now, isRetained, now)
        }

        fun onMessageRelayed(subscriber: MqttCallback, topic: String) {
            tracker?.onMessageRelayedToSubscriber(subscriber, topic)
        }

        fun onIsConnectedException(e: Exception) {
            listener?.onConnectionEvent("isConnected", e.message, false)
            tracker?.onIsConnectedExceptionRaised("isConnected", e.message, false)
        }

        fun logDebug(tag: String, message: String, e: Exception?) {
            // The listener hears only entries that carry an exception; the tracker hears every
            // entry.
            if (e != null) listener?.onException(tag, message, e)
            tracker?.log(tag, message, e)
        }
    }

    private companion object {
        const val DEFAULT_BROKER_URL = "tcp://127.0.0.1:1883"

        /**
         * Order: the system property, then the environment variable, then a non-blank configured
         * URI, then the default; a blank configured URI is skipped.
         */
        fun brokerUrl(configured: String?): String =
            System.getProperty("app.mqtt.broker_url") ?: System.getenv("APP_MQTT_BROKER_URL")
                ?: configured?.takeIf { it.isNotBlank() } ?: DEFAULT_BROKER_URL
    }
}
