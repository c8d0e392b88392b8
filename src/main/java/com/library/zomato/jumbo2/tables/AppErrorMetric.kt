/*
 * Gathers the columns of one error-metrics row in an insertion-ordered map through delegated
 * properties, then copies that map into the row on build. The snake_case properties forward to the
 * camelCase ones, so either spelling writes the same column. The key stored in the map is always
 * the camelCase name.
 */
package com.library.zomato.jumbo2.tables

/**
 * A row of the app's error-metrics table: an API or screen failure with the device's network details.
 */
class AppErrorMetric(@JvmField val fields: Map<String, Any?>) {

    enum class ErrorType {
        API_ERROR, SCREEN_ERROR, PARSE_ERROR, NETWORK_ERROR
    }

    /**
     * Prints the fixed table name followed by the map, for example
     * app_error_metrics{httpStatus=500}.
     */
    override fun toString(): String = "app_error_metrics$fields"

    class Builder {
        /**
         * Thanks to withDefault, an unset column reads as null rather than throwing on a missing
         * key.
         */
        val fields: MutableMap<String, Any?> = LinkedHashMap<String, Any?>().withDefault { null }

        var eventName: Any? by fields
        var facility: Any? by fields
        var description: Any? by fields
        var errorName: Any? by fields
        var errorMessage: Any? by fields
        var stackTrace: Any? by fields
        var appType: Any? by fields
        var message: Any? by fields
        var title: Any? by fields
        var errorType: Any? by fields
        var networkFlavour: Any? by fields
        var networkId: Any? by fields
        var networkType: Any? by fields
        var networkOperator: Any? by fields
        var connectionType: Any? by fields
        var latencyDetails: Any? by fields
        var metricDetails: Any? by fields
        var passThroughFlow: Any? by fields
        var deviceManufactureAndModel: Any? by fields
        var deviceName: Any? by fields
        var osVersion: Any? by fields
        var appVersion: Any? by fields
        var appVersionCode: Any? by fields
        var sessionId: Any? by fields
        var actionCallback: Any? by fields
        var url: Any? by fields
        var httpStatus: Any? by fields
        var appSessionId: Any? by fields

        // The table's column names, as the network layer sets them.
        var event_name: Any? get() = eventName; set(value) { eventName = value }
        /**
         * For example, http_status = 500 stores 500 under "httpStatus", and reading http_status
         * returns it.
         */
        var http_status: Any? get() = httpStatus; set(value) { httpStatus = value }
        var device_model: Any? get() = deviceManufactureAndModel; set(value) { deviceManufactureAndModel = value }
        var os_version: Any? get() = osVersion; set(value) { osVersion = value }
        var session_id: Any? get() = sessionId; set(value) { sessionId = value }
        var app_session_id: Any? get() = appSessionId; set(value) { appSessionId = value }
        var error_msg: Any? get() = errorMessage; set(value) { errorMessage = value }
        var stacktrace: Any? get() = stackTrace; set(value) { stackTrace = value }
        var connection_type: Any? get() = connectionType; set(value) { connectionType = value }
        var error_type: Any? get() = errorType; set(value) { errorType = value }

        /**
         * Copies the map, so builder changes made after build leave the built row unchanged.
         */
        fun build(): AppErrorMetric = AppErrorMetric(LinkedHashMap(fields))
    }
}
