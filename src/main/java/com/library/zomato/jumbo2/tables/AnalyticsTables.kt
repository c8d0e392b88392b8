package com.library.zomato.jumbo2.tables

/**
 * A row of the tracking table "analytics_tables"; its columns are set on [Builder] (or [AnalyticsEventBuilder]) and the row
 * is recorded by [com.library.zomato.jumbo2.JumboTracker].
 */
class AnalyticsTables(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder) :
    AnalyticsEvent(TABLE_NAME, LinkedHashMap(builder.fields)) {

    open class AnalyticsEventBuilder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME)

    open class Builder : AnalyticsEventBuilder()

    companion object {
        const val TABLE_NAME = "analytics_tables"

        @JvmStatic
        fun builder(): AnalyticsEventBuilder = AnalyticsEventBuilder()

        @JvmStatic
        fun newBuilder(): AnalyticsEventBuilder = AnalyticsEventBuilder()
    }
}
