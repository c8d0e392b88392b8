package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.common.TrackingData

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
}
