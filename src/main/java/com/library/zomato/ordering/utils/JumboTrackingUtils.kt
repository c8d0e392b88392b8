package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder

/** Builders for the ordering kit's rows of the default events table. */
object JumboTrackingUtils {

    /** A new, empty row; the caller names the event, sets the tracking id and sends it. */
    @JvmStatic
    fun getEventBuilder(): EventBuilder = EventBuilder()

    /** A row of the default events table with the flow's tracking id (the location session's id). */
    open class EventBuilder : AnalyticsEventBuilder() {
        var trackingId: String? by fields
    }
}
