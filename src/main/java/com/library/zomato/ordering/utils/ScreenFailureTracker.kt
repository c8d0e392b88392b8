package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

/** Records that a screen failed to load: which screen, the message shown, the source and the cause. */
object ScreenFailureTracker {

    @JvmStatic
    fun trackScreenFailure(
        type: SCREEN_FAILURE_TYPE,
        message: String?,
        source: String?,
        extra: String?,
        exception: Throwable?
    ) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder()
        builder.eventName = "SCREEN_FAILURE"
        builder.eventValue = type.name
        builder.value1 = message
        builder.value2 = source
        builder.value3 = extra
        builder.value4 = exception?.let { it.javaClass.simpleName + ": " + it.message }
        JumboTracker.track(builder.build())
    }
}
