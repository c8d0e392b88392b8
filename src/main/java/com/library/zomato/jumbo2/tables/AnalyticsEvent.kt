package com.library.zomato.jumbo2.tables

/**
 * One row of a tracking table: its table name and its columns.
 */
open class AnalyticsEvent(
    @JvmField val tableName: String,
    @JvmField val fields: Map<String, Any?>
) {

    val eventName: String?
        get() = fields["eventName"] as? String

    override fun toString(): String = "$tableName$fields"

    open class AnalyticsEventBuilder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder("jevents")

    open class Builder : AnalyticsEventBuilder()

    companion object {
        @JvmStatic
        fun create(): AnalyticsEventBuilder = AnalyticsEventBuilder()

        @JvmStatic
        fun builder(): AnalyticsEventBuilder = AnalyticsEventBuilder()

        @JvmStatic
        fun newBuilder(): AnalyticsEventBuilder = AnalyticsEventBuilder()
    }
}
