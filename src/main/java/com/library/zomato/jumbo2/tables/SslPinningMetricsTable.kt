/*
 * Builds one row of the pinning metrics table. Each Builder property is stored in the shared
 * fields map under its own property name. build() wraps the builder in SslPinningMetricsTable,
 * whose constructor copies that map, so setting properties after build does not change a row
 * already built.
 */
package com.library.zomato.jumbo2.tables

/** A row of the tracking table "app_ssl_pinning_metrics": one step or failure of certificate pinning. */
class SslPinningMetricsTable(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder) :
    AnalyticsEvent(TABLE_NAME, LinkedHashMap(builder.fields)) {

    open class Builder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME) {
        var event: EventName? by fields
        var isFailure: Boolean? by fields
        var errorMessage: String? by fields
        var engineVariant: NetworkEngineVariant? by fields
        var pinning_mechanism: PinningMechanism? by fields

        /**
         * Chainable form of the pinning_mechanism setter; it returns the same builder.
         */
        fun setPinningMechanism(mechanism: PinningMechanism?): SslPinningMetricsTable.Builder {
            pinning_mechanism = mechanism
            return this
        }

        override fun build(): SslPinningMetricsTable = SslPinningMetricsTable(this)
    }

    companion object {
        const val TABLE_NAME = "app_ssl_pinning_metrics"
    }
}
