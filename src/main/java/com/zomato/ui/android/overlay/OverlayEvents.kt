/*
 * Sends one analytics event through JumboTracker. The event name and up to three string details
 * are copied onto the builder's first, second and third value slots.
 */
package com.zomato.ui.android.overlay

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder
import com.library.zomato.ordering.utils.ListUtils

class OverlayEvents {
    companion object {
        fun logEvent(
            event: String,
            vararg details: String
        ) {

            fun getDefaultIfNull(
                index: Int,
                list: List<String>
            ): String {
                return ListUtils.getOrNull(index, list) ?: ""
            }

            val detailsList = details.toList()

            val trackingEvent = AnalyticsEventBuilder().run {
                eventName = event
                // Any details past the third are dropped. Where the lookup returns null, the slot
                // gets an empty string, so no slot is left null.
                firstValue = getDefaultIfNull(0, detailsList)
                secondValue = getDefaultIfNull(1, detailsList)
                thirdValue = getDefaultIfNull(2, detailsList)
                build()
            }

            JumboTracker.track(trackingEvent)

        }
    }
}
