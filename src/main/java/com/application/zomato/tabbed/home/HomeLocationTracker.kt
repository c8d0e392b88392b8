package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

/**
 * Records how the home screen came by the location its tabs are for.
 */
object HomeLocationTracker {

    /**
     * How many location fetches failed in this process.
     */
    var failureCount = 0

    fun trackEvent(eventName: String, value: String? = null) {
        val builder = AnalyticsEvent.builder()
        builder.eventName = "home_location_$eventName"
        builder.value = value
        JumboTracker.track(builder.build())
    }
}
