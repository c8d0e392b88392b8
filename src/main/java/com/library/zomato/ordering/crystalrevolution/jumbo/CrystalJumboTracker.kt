package com.library.zomato.ordering.crystalrevolution.jumbo

import com.library.zomato.jumbo2.JumboTracker

/**
 * Sends an order page's taps to the analytics pipeline, one row per event in [TABLE]: where the
 * page was opened from, the order (tab, restaurant) and its order, delivery and payment states,
 * the event's name and up to three values of it.
 */
object CrystalJumboTracker {

    const val TABLE = "o2_order_events"

    @JvmStatic
    fun trackEvent(
        source: Any?,
        tabId: Any?,
        resId: Any?,
        orderStatus: Any?,
        deliveryStatus: Any?,
        paymentStatus: Any?,
        eventName: String?,
        value1: String?,
        value2: String?,
        value3: String?
    ) {
        val row = linkedMapOf<String, Any?>(
            "source" to source?.toString(),
            "tab_id" to tabId?.toString(),
            "res_id" to resId?.toString(),
            "order_status" to orderStatus?.toString(),
            "delivery_status" to deliveryStatus?.toString(),
            "payment_status" to paymentStatus?.toString(),
            "event_name" to eventName,
            "var1" to value1,
            "var2" to value2,
            "var3" to value3
        )
        JumboTracker.push(TABLE, null, row)
    }
}
