package com.zomato.crystal.data

import com.zomato.crystal.init.OrderTrackingSDK

/**
 * Logs the kit's own events through the host's communicator. Before the host has set the
 * communicator nothing is logged.
 */
object SdkTracker {

    @JvmStatic
    fun trackEvent(eventName: String) {
        OrderTrackingSDK.orderTrackingCommunicator?.logEvent(eventName, emptyMap())
    }
}
