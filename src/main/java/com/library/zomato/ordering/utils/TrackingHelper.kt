package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.common.TrackingData
import com.zomato.crystal.init.OrderTrackingCommunicator

/**
 * Sends the ordering screens' tracking events. Events without a name are dropped.
 */
object TrackingHelper {

    @JvmStatic
    fun trackEvent(trackingData: TrackingData) {
        if (trackingData.eventName.isNullOrEmpty()) {
            return
        }
        JumboTracker.trackEvent(trackingData)
    }

    /** Sends a tracking page event through [communicator], [values] as var1, var2, ... */
    @JvmStatic
    fun trackEvent(communicator: OrderTrackingCommunicator, eventName: String, vararg values: String?) =
        OrderTrackingUtils.trackEvent(communicator, eventName, *values)
}
