/*
 * Records when drafts were last tracked, then sends the cart count from the order handler as a
 * review-drafts analytics event.
 */
package com.library.zomato.ordering.home

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.library.zomato.ordering.init.OrderActionHandler

internal suspend fun trackDraftsCount() {
    // The timestamp is written first, so it stays saved even if fetching the count or tracking
    // fails.
    SharedPrefsHelper.putLong("drafts_count_track_timestamp", System.currentTimeMillis())
    // If no handler is set, the value sent is the string "null".
    val draftCount = OrderActionHandler.instance?.fetchCartCount().toString()
    JumboTracker.track(AnalyticsEvent.create().apply {
        eventName = "review_drafts_analysis"
        eventValue = draftCount
    }.build())
}
