/*
 * Describes one network request as a row of "app_request_metrics". Its Builder adds request and
 * response columns to the shared column builder as delegated properties on the inherited map. It
 * also overrides build, so send and its aliases record an AppRequestMetric.
 */
package com.library.zomato.jumbo2.tables

/**
 * A row of the tracking table "app_request_metrics": one network request with its sizes, timings, connection
 * and outcome.
 */
class AppRequestMetric(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder) :
    AnalyticsEvent(TABLE_NAME, LinkedHashMap(builder.fields)) {

    /** Whether the request opened a new connection or reused one. */
    enum class ConnectionState {
        NEW,
        REUSED
    }

    open class Builder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME) {
        /**
         * Each property's column key is its own name; for example, responseCode goes under
         * "responseCode".
         */
        var appName: Any? by fields
        var appVersion: Any? by fields
        var deviceName: Any? by fields
        var requestMethod: Any? by fields
        var requestSize: Any? by fields
        var requestContentType: Any? by fields
        var requestContentEncoding: Any? by fields
        var requestAcceptEncoding: Any? by fields
        var protocol: Any? by fields
        var responseCode: Any? by fields
        var responseTime: Any? by fields
        var responseContentType: Any? by fields
        var responseContentEncoding: Any? by fields
        var responseAcceptEncoding: Any? by fields
        var responseSize: Any? by fields
        var tlsVersion: Any? by fields
        var networkState: Any? by fields
        var countryId: Any? by fields
        var dnsDuration: Any? by fields
        var connectDuration: Any? by fields
        var errorBody: Any? by fields
        var remoteAddress: Any? by fields
        var requestId: Any? by fields
        var akamaiRequestId: Any? by fields
        var responseHeaderValue: Any? by fields
        var networkQuality: Any? by fields
        var requestSource: Any? by fields
        var isMainApp: Any? by fields
        /**
         * Stored as the enum constant itself, not its name, so the row's map holds a
         * ConnectionState value.
         */
        var connectionState: ConnectionState? by fields

        /**
         * The row's constructor copies builder.fields, which also folds in the inherited plain
         * fields such as eventName.
         */
        override fun build(): AppRequestMetric = AppRequestMetric(this)
    }

    companion object {
        const val TABLE_NAME = "app_request_metrics"
    }
}
