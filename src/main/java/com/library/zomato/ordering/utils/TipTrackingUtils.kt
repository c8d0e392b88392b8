/*
 * Sends one analytics event for each rider-tip choice through JumboTracker.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder

/** Tracking of the rider-tip choices, in the columns of the other RunnrTip events. */
object TipTrackingUtils {

    @JvmStatic
    fun trackTipSelected(
        tabId: String?,
        tipAmount: Double,
        isCustomTip: Boolean,
        saveTipForLater: Boolean,
        mostTippedAmount: Double,
        isMostTippedAmount: Boolean
    ) {
        JumboTracker.trackEvent(AnalyticsEventBuilder().apply {
            eventName = "O2RunnrTipSelected"
            firstValue = tabId
            // Numbers are sent as Kotlin's Double text, so a tip of 20 is sent as "20.0".
            secondValue = tipAmount.toString()
            thirdValue = isCustomTip.toString()
            // A fixed value, not taken from any argument.
            fourthValue = "Crystal"
            fifthValue = saveTipForLater.toString()
            sixthValue = mostTippedAmount.toString()
            // The seventh column has no named property here, so it is set by index.
            setValue(7, isMostTippedAmount.toString())
        }.build())
    }
}
