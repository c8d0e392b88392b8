package com.zomato.crystal.init

import com.zomato.crystal.data.OfflineData

/**
 * What the order tracking kit asks of the host app: the user's session and access token, which its MQTT client
 * sends when it connects, analytics, rider ping reporting, and the cache of pages for offline display.
 */
interface OrderTrackingCommunicator {
    fun getSessionId(): String
    fun getAccessToken(): String

    /** Sends a named analytics event with its properties. */
    fun logEvent(eventName: String, properties: Map<String, Any>)

    /** Sends a named analytics event that carries no properties. */
    fun logEvent(eventName: String) = logEvent(eventName, emptyMap())

    /**
     * Reports how the tracking page's screen responded for the order [tabId] ([state], for example
     * whether the map was already loaded), as an analytics event.
     */
    fun logScreenEvent(eventName: String, tabId: String?, state: String?) =
        logEvent(eventName, mapOf("tab_id" to tabId.orEmpty(), "state" to state.orEmpty()))

    /** Serialises a page's offline data for [cacheManager]; null when it cannot be stored. */
    fun buildOfflineData(offlineData: OfflineData): String?

    /** Where tracking pages are cached by order id. */
    val cacheManager: OrderTrackingCacheManager

    /** Reports each rider location ping the page receives. */
    val pingTracker: RiderPingTracker
}

/**
 * Keeps, per order, what the tracking page needs to open offline.
 */
interface OrderTrackingCacheManager {
    /**
     * Stores the header subtitle, the serialised offline data (may be null) and the restaurant
     * image of [orderId], replacing what was kept for it before.
     */
    fun save(subtitle: String?, orderId: String, offlineData: String?, imageUrl: String?)
}

/**
 * Reports the life of rider location pings (for example "received") with the position they
 * carried.
 */
interface RiderPingTracker {
    fun trackPing(pingId: String, state: String, latitude: Double, longitude: Double, extras: Map<String, String>?)
}
