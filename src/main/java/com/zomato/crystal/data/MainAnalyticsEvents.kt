package com.zomato.crystal.data

/**
 * Payments events raised outside a payments screen (wallet linking, ...). They are recorded like every
 * other payments event, through [PaymentsEventTracker].
 */
object MainAnalyticsEvents {

    @JvmStatic
    fun trackEvent(
        eventName: String,
        eventValue: String? = null,
        eventMeta: String? = null,
        extra1: String? = null,
        extra2: String? = null,
    ) = PaymentsEventTracker.track(eventName, eventValue, eventMeta, extra1, extra2)
}
