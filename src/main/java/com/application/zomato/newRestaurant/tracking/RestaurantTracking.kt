package com.application.zomato.newRestaurant.tracking

import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder

/**
 * Tracking of the restaurant page: each event goes out with its name and the given values as
 * var1, var2, ... in order; a null value is sent as an empty string.
 */
object RestaurantTracking {

    @JvmStatic
    fun trackEvent(eventName: String, vararg values: Any?) {
        AnalyticsEventBuilder().apply {
            eName = eventName
            values.forEachIndexed { index, value -> setVar(index + 1, value?.toString() ?: "") }
        }.send()
    }

    @JvmStatic
    fun logEvent(eventName: String, vararg values: Any?) = trackEvent(eventName, *values)

    /** Taps on the floating actions of the restaurant page (bookmark, share, call, ...). */
    object TrackingEventLogger {
        @JvmStatic
        fun logEvent(resId: String?, action: String) = trackEvent("res_page_floating_action_tapped", resId, action)
    }
}
