package com.library.zomato.ordering.utils

import com.library.zomato.commonskit.commons.CleverTapEvent

/**
 * Builds the engagement events the ordering flows send; callers add their properties and hand the
 * event to the CleverTap helper.
 */
object AnalyticsTracker {

    @JvmStatic
    fun createEvent(eventName: String): CleverTapEvent = CleverTapEvent(eventName)
}
