package com.zomato.ui.lib.init.providers

/** Adds the tap payload of a tracked element to the event map built from its common payload. */
object TrackingPayloadProvider {

    /** Adds the keys of the JSON object [tapPayload] to [map]; they replace common-payload keys of the same name. */
    @JvmStatic
    fun mergeTapPayload(tapPayload: String?, map: MutableMap<String, in Any>) =
        TrackingPayloadHelper.addPayloadToMap(tapPayload, map)
}
