package com.library.zomato.jumbo2.tables.events

/** Builds a row of the events table; see [com.library.zomato.jumbo2.tables.AnalyticsEventBuilder]. */
open class AnalyticsEventBuilder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder("jevents") {
    companion object {
        @JvmStatic
        fun newBuilder(): AnalyticsEventBuilder = AnalyticsEventBuilder()
    }
}
