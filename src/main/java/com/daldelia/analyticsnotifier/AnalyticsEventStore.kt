package com.daldelia.analyticsnotifier

import java.util.LinkedHashMap

/**
 * The analytics events sent lately, kept so that they can be looked at on the device (the event
 * list and an event's detail page). Each event is kept under a key made of its name and the time
 * it was sent; only the last [MAX_EVENTS] are kept.
 */
object AnalyticsEventStore {

    const val MAX_EVENTS = 200

    private val events = LinkedHashMap<String, Map<*, *>>()
    private var counter = 0L

    /** Keeps [eventName] with its [properties]; the oldest event goes once there are too many. */
    @JvmStatic
    @Synchronized
    fun record(eventName: String, properties: Map<*, *>?) {
        val key = "${++counter}. $eventName @ ${System.currentTimeMillis()}"
        events[key] = properties ?: emptyMap<Any, Any>()
        while (events.size > MAX_EVENTS) events.remove(events.keys.first())
    }

    /** The keys of the kept events, newest first. */
    @JvmStatic
    @Synchronized
    fun eventKeys(): List<String> = events.keys.reversed()

    /** The properties of the event kept under [key]; null when it is no longer kept. */
    @JvmStatic
    @Synchronized
    fun properties(key: String?): Map<*, *>? = key?.let { events[it] }
}
