package com.library.zomato.ordering.utils

import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper

/** Builds CleverTap events for the ordering screens; the commons kit's helper sends them. */
object CleverTapUtils {

    /** A new event named [eventName], to be filled with putValue and then tracked. */
    @JvmStatic
    fun createEvent(eventName: String): CleverTapEvent = CleverTapHelper.createEvent(eventName)
}
