package com.zomato.crystal.data

/**
 * Tracking of the payment SDK's screens and card actions: the event goes out as a payments event,
 * with [label] (for example a failure message) when one is given.
 */
object SDKCrystalHelper {

    @JvmStatic
    fun trackEvent(eventName: String, label: String? = null) =
        CrystalUtils.trackEventWithDetails(eventName, label)
}
