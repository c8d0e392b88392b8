package com.zomato.crystal.init

import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.data.ZomatoCrystalUtils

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

    /** Sends a named analytics event with its properties, under the name the tracking page uses. */
    fun trackEvent(eventName: String, properties: Map<String, Any?>) =
        logEvent(eventName, properties.filterValues { it != null }.mapValues { it.value as Any })

    /** Sends a named analytics event about the order [tabId] of restaurant [resId] in [status]. */
    fun trackEvent(eventName: String, tabId: String?, resId: String?, status: String?) =
        logEvent(eventName, mapOf("tab_id" to tabId.orEmpty(), "res_id" to resId.orEmpty(), "status" to status.orEmpty()))

    /** The Gson that tracking payloads are read with. */
    val gsonFactory: Gson
        get() = ZomatoCrystalUtils.getGson()

    /** The app's event tracker. */
    val jumboTracker: JumboTracker
        get() = JumboTracker

    /** The device location and the selected address. */
    val locationFacade: LocationFacade.LocationHelpers
        get() = LocationFacade.LocationHelpers

    /** The analytics of the delivery instructions. */
    val instructionsTracker: InstructionsTrackerHolder
        get() = InstructionsTrackerHolder

    /** The app's aerobar, which the page clears of its own bar; a host without an aerobar has nothing to clear. */
    val aeroBarHelper: AeroBarRemover
        get() = AeroBarRemover.NONE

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

/** Removes the app's aerobar of a source (for example "CRYSTAL", the tracking page's bar). */
interface AeroBarRemover {
    fun removeAeroBar(source: String)

    companion object {
        /** For hosts that show no aerobar. */
        val NONE: AeroBarRemover = object : AeroBarRemover {
            override fun removeAeroBar(source: String) {}
        }
    }
}

/** Holds the delivery instructions' analytics for the tracking page. */
object InstructionsTrackerHolder {
    val tracker: InstructionsTracker
        get() = InstructionsTracker
}
