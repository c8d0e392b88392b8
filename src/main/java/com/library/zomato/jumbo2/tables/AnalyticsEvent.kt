/*
 * Holds one built tracking row as a table name plus a column map, and offers a Java-friendly
 * builder for the default "jevents" table. The nested builder adds chainable setters on top of the
 * shared column builder, and each of the companion's three factories returns a fresh one.
 */
package com.library.zomato.jumbo2.tables

/**
 * One row of a tracking table: its table name and its columns.
 */
open class AnalyticsEvent(
    @JvmField val tableName: String,
    @JvmField val fields: Map<String, Any?>
) {

    /**
     * Null when the column is missing or holds something other than a String.
     */
    val eventName: String?
        get() = fields["eventName"] as? String

    override fun toString(): String = "$tableName$fields"

    /** A "jevents" row; the set* calls fill one column each and return the builder for chaining. */
    open class AnalyticsEventBuilder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder("jevents") {
        fun setEventName(name: String?): AnalyticsEventBuilder = apply { eventName = name }
        fun setValue1(value: String?): AnalyticsEventBuilder = apply { value1 = value }
        fun setValue2(value: String?): AnalyticsEventBuilder = apply { value2 = value }
        fun setValue3(value: String?): AnalyticsEventBuilder = apply { value3 = value }
        fun setValue4(value: String?): AnalyticsEventBuilder = apply { value4 = value }
        /**
         * There is no timestamp property, so this goes through the generic set and stores the
         * column under "timestamp".
         */
        fun setTimestamp(value: String?): AnalyticsEventBuilder = apply { set("timestamp", value) }
        fun setSessionId(value: String?): AnalyticsEventBuilder = apply { sessionId = value }
    }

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
