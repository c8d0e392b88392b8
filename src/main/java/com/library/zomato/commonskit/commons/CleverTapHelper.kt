package com.library.zomato.commonskit.commons

/**
 * Sends [CleverTapEvent]s to CleverTap. This build has no CleverTap SDK, so an event is handed to
 * [eventSink] when one is set and otherwise dropped; nothing leaves the device.
 */
object CleverTapHelper {

    /** Where sent events go; null (the default) drops them. */
    @JvmStatic
    var eventSink: ((CleverTapEvent) -> Unit)? = null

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
