package com.application.zomato.login

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder

/**
 * Login screen events: the event name with up to three values (the login method first), sent like
 * [LoginHelper]'s events.
 */
object LoginTracker {

    /** [eventName] for the login method [method] (e.g. "Email"). */
    @JvmStatic
    fun logEvent(eventName: String, method: String?) {
        logErrorEvent(eventName, method, "", "")
    }

    /** [eventName] alone, with no values (a tap, e.g. "tapped_login_continue"). */
    fun trackSimpleEvent(eventName: String) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = eventName
        JumboTracker.sendEvent(builder.build())
    }

    /** [eventName] with up to three values ("" for the ones not used). */
    fun trackEventWithDetails(eventName: String, value1: String?, value2: String?, value3: String?) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = eventName
        builder.value1 = value1 ?: ""
        builder.value2 = value2 ?: ""
        builder.value3 = value3 ?: ""
        JumboTracker.sendEvent(builder.build())
    }

    /** [eventName] for [method], with the server's [message] and [errorType] as the other values. */
    @JvmStatic
    fun logErrorEvent(eventName: String, method: String?, message: String?, errorType: String?) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = eventName
        builder.value1 = method ?: ""
        builder.value2 = message ?: ""
        builder.value3 = errorType ?: ""
        JumboTracker.sendEvent(builder.build())
    }
}
