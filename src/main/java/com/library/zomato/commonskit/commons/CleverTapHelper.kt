package com.library.zomato.commonskit.commons

import com.clevertap.android.sdk.CleverTapAPI

/**
 * Sends [CleverTapEvent]s to CleverTap. This build has no CleverTap SDK, so an event is handed to
 * [eventSink] when one is set and otherwise dropped; nothing leaves the device.
 */
object CleverTapHelper {

    /** Where sent events go; null (the default) drops them. */
    @JvmStatic
    var eventSink: ((CleverTapEvent) -> Unit)? = null

    /** The CleverTap instance that a login pushes the user's profile to (the stand-in in stubs/). */
    @JvmStatic
    val cleverTapApi: CleverTapAPI? by lazy { CleverTapAPI() }

    @JvmStatic
    fun createEvent(eventName: String): CleverTapEvent = CleverTapEvent.create(eventName)

    @JvmStatic
    fun trackEvent(event: CleverTapEvent?) {
        event ?: return
        eventSink?.invoke(event)
    }

    @JvmStatic
    fun track(event: CleverTapEvent?) = trackEvent(event)

    @JvmStatic
    fun pushEvent(event: CleverTapEvent?) = trackEvent(event)
}
