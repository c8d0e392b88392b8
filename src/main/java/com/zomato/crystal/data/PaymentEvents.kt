package com.zomato.crystal.data

/**
 * Records a payments event with its value, meta and two extras, in that order; the same as
 * [PaymentsEventTracker.track].
 */
fun trackEvent(
    eventName: String,
    eventValue: String? = null,
    eventMeta: String? = null,
    extra1: String? = null,
    extra2: String? = null,
) = PaymentsEventTracker.track(eventName, eventValue, eventMeta, extra1, extra2)
