package com.zomato.crystal.data

import com.library.zomato.jumbo2.JumboTracker

/**
 * Records the payments SDK's events. Only the values that are set go out with the event, under the
 * names below.
 */
object PaymentsEventTracker {

    /** The category payments events are recorded under. */
    const val PAYMENTS_EVENT_CATEGORY = "payments_sdk"

    @JvmStatic
    fun track(
        eventName: String,
        eventValue: String? = null,
        eventMeta: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        objectId: String? = null,
        pageType: String? = null,
        label: String? = null,
        sectionTitle: String? = null,
        source: String? = null,
        orderId: String? = null,
        flowType: String? = null,
    ) {
        val values = linkedMapOf(
            "event_value" to eventValue,
            "event_meta" to eventMeta,
            "extra1" to extra1,
            "extra2" to extra2,
            "object_id" to objectId,
            "page_type" to pageType,
            "label" to label,
            "section_title" to sectionTitle,
            "source" to source,
            "order_id" to orderId,
            "flow_type" to flowType,
        ).filterValues { it != null }
        JumboTracker.trackEvent(PAYMENTS_EVENT_CATEGORY, eventName, values)
    }
}
