package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

/** Tracking of voice search. */
object SpeechTrackingUtils {

    /** A voice query was recognised: the device [language] and the best match [result]. */
    @JvmStatic
    fun trackSpeechResult(language: String?, result: String?) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder()
        builder.eventName = "SpeechToTextResult"
        builder.value1 = language
        builder.value2 = result
        JumboTracker.track(builder.build())
    }
}
