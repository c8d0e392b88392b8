package com.zomato.crystal.init

import android.app.Application

/**
 * Entry point of the order tracking (crystal) kit. The host app sets [application] and [orderTrackingCommunicator] when it
 * starts; reading the communicator before that throws [InitializationException].
 */
class OrderTrackingSDK private constructor() {

    /** Tracking settings of the kit; none until the host supplies them. */
    @JvmField
    var trackingConfig: Any? = null

    companion object {
        private const val NOT_INITIALISED = "Initialize Order Tracking SDK in Application Class"

        private val INSTANCE = OrderTrackingSDK()

        @JvmStatic
        var application: Application? = null

        @JvmStatic
        var orderTrackingCommunicator: OrderTrackingCommunicator? = null

        @JvmStatic
        fun getInstance(): OrderTrackingSDK = INSTANCE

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
}
