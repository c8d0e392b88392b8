package com.application.zomato.tracking

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

/** Logs plain named app events (taps on app-level entry points). */
object AppEventTracker {

    @JvmStatic
    fun logEvent(eventName: String) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder()
        builder.eventName = eventName
        JumboTracker.track(builder.build())
    }
}
