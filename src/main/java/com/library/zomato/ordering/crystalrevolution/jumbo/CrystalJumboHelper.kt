package com.library.zomato.ordering.crystalrevolution.jumbo

import com.library.zomato.jumbo2.JumboTracker

/**
 * Sends the order tracking page's diagnostic events (crashes, order placement results) to the
 * analytics pipeline, one row per event in [TABLE].
 */
object CrystalJumboHelper {

    /** Table the rows go to. */
    const val TABLE = "o2_crystal_events"

    @JvmField
    val tracker = Tracker()

    class Tracker {
        /** Sends one row; every column is passed as given, nulls included. */
        fun trackEvent(
            eventType: String?,
            eventName: String?,
            exceptionName: String?,
            crashLine: String?,
            exceptionCause: String?,
            appCrash: String?,
            isSuccessfulOrder: String?,
            orderPlacementResponse: String?,
            userId: String?,
            additionalDataMap: String?
        ) {
            val row = linkedMapOf<String, Any?>(
                "event_type" to eventType,
                "event_name" to eventName,
                "exception_name" to exceptionName,
                "crash_line" to crashLine,
                "exception_cause" to exceptionCause,
                "app_crash" to appCrash,
                "is_successful_order" to isSuccessfulOrder,
                "order_placement_response" to orderPlacementResponse,
                "user_id" to userId,
                "additional_data_map" to additionalDataMap
            )
            JumboTracker.push(TABLE, null, row)
        }
    }
}
