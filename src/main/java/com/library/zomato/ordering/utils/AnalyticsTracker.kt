package com.library.zomato.ordering.utils

import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper

/**
 * Builds the engagement events the ordering flows send; callers add their properties and hand the
 * event to the CleverTap helper.
 */
object AnalyticsTracker {

    @JvmStatic
    fun createEvent(eventName: String): CleverTapEvent = CleverTapEvent(eventName)

    /** Sends the event for the location search page being opened from [source] in search session [sessionId]. */
    @JvmStatic
    fun trackLocationSearchOpened(source: String, sessionId: String?) {
        CleverTapHelper.trackEvent(createEvent("Location_Search_Opened").apply {
            addAttribute(source, "Source")
            addAttribute(sessionId, "Session_ID")
        })
    }
}
