package com.library.zomato.jumbo2.tables

/**
 * Rows of the tracking table "jumbo2_popup_event" (pop-ups and offers shown in the cart); [Builder.build]
 * records the row.
 */
object Jumbo2EventHelper {

    const val TABLE_NAME = "jumbo2_popup_event"

    open class Builder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME) {
        var popup: String? by fields
        var discount_list: String? by fields
        var item_total: String? by fields
        var button_info: String? by fields
        var offer_discount: String? by fields

        /** Builds the row and records it with [com.library.zomato.jumbo2.JumboTracker]. */
        override fun build(): AnalyticsEvent = super.build().also { com.library.zomato.jumbo2.JumboTracker.track(it) }
    }
}
