package com.zomato.crystal.init

import android.app.Application
import com.google.gson.Gson
import com.zomato.crystal.data.ZomatoCrystalUtils

/**
 * Entry point of the order tracking (crystal) kit. The host app sets [application] and [orderTrackingCommunicator] when it
 * starts; reading the communicator before that throws [InitializationException].
 */
class OrderTrackingSDK private constructor() {

    /** Tracking settings of the kit; none until the host supplies them. */
    @JvmField
    var trackingConfig: Any? = null

    /** The host's communicator when the kit is set up, else null. */
    val sdkCallback: OrderTrackingCommunicator?
        get() = orderTrackingCommunicator

    /** Reports how the page's screen responded for the order [tabId] ([state]); nothing before the kit is set up. */
    fun logEvent(eventName: String, tabId: String?, state: String?) {
        orderTrackingCommunicator?.logScreenEvent(eventName, tabId, state)
    }

    companion object {
        private const val NOT_INITIALISED = "Initialize Order Tracking SDK in Application Class"

        private val INSTANCE = OrderTrackingSDK()

        @JvmStatic
        var application: Application? = null

        @JvmStatic
        var orderTrackingCommunicator: OrderTrackingCommunicator? = null

        @JvmStatic
        fun getInstance(): OrderTrackingSDK = INSTANCE

        /** The kit's one instance, under the name the tracking page reads it by. */
        @JvmStatic
        fun instance(): OrderTrackingSDK = INSTANCE

        /** Writes the tracking page's post bodies and tracking params as JSON. */
        @JvmStatic
        fun getJsonSerializer(): JsonSerializer = JsonSerializer

        /** The Gson the tracking page's payloads are written with. */
        @JvmStatic
        fun getGson(): Gson = ZomatoCrystalUtils.getGson()

        @JvmStatic
        fun getCommunicator(): OrderTrackingCommunicator =
            orderTrackingCommunicator ?: throw InitializationException(NOT_INITIALISED)

        /** The host's communicator when the kit is set up, else null (the names the page's views read it by). */
        @JvmStatic
        fun getHelper(): OrderTrackingCommunicator? = orderTrackingCommunicator

        @JvmStatic
        fun getListener(): OrderTrackingCommunicator? = orderTrackingCommunicator

        @JvmStatic
        fun getOrderTrackingHelper(): OrderTrackingCommunicator? = orderTrackingCommunicator
    }

    /** Writes values as JSON with the kits' Gson. */
    object JsonSerializer {
        fun serialize(value: Any?): String = ZomatoCrystalUtils.getGson().toJson(value)
    }
}
