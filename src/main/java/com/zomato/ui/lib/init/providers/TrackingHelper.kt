package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.uitracking.TrackingData
import org.json.JSONException
import org.json.JSONObject

/** Helpers for the tracking data that snippets carry. */
object TrackingHelper {

    /**
     * Returns [trackingData] with every entry of [params] added to each item's JSON payload
     * (existing keys are overwritten). An item whose payload is missing or is not a JSON object
     * gets a payload made of [params] alone. Null when [trackingData] is null.
     */
    @JvmStatic
    fun appendTrackingData(params: Map<String, String>?, trackingData: List<TrackingData>?): List<TrackingData>? {
        if (trackingData == null || params.isNullOrEmpty()) return trackingData
        return trackingData.map { item ->
            val payload = try {
                item.trackingPayload?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()
            } catch (e: JSONException) {
                JSONObject()
            }
            params.forEach { (key, value) -> payload.put(key, value) }
            item.copy(trackingPayload = payload.toString())
        }
    }
}
