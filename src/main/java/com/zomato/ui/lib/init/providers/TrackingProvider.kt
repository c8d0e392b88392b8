package com.zomato.ui.lib.init.providers

/** Prepares the event map of a tap on a tracked element. */
object TrackingProvider {

    /** Adds the keys of the tap's JSON payload [tapPayload] to the event [map]. */
    @JvmStatic
    fun trackTap(tapPayload: String?, map: MutableMap<String, in Any>) =
        TrackingPayloadHelper.addPayloadToMap(tapPayload, map)
}
