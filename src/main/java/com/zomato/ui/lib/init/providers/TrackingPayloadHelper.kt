package com.zomato.ui.lib.init.providers

import org.json.JSONObject

/** Builds the key-value map sent with a tracking event from JSON payload strings and extras. */
object TrackingPayloadHelper {

    /** Adds every key of the JSON object [payload] to [map], replacing keys already there; blank or invalid JSON adds nothing. */
    @JvmStatic
    fun addPayloadToMap(payload: String?, map: MutableMap<String, in Any>) {
        if (payload.isNullOrBlank()) return
        val json = try {
            JSONObject(payload)
        } catch (e: Exception) {
            return
        }
        json.keys().forEach { key ->
            val value = json.opt(key)
            if (value != null && value != JSONObject.NULL) map[key] = value
        }
    }

    /** Adds [extras] to [map], replacing keys already there. */
    @JvmStatic
    fun putExtras(map: MutableMap<String, in Any>, extras: Map<String, Any?>?) {
        extras?.forEach { (key, value) -> if (value != null) map[key] = value }
    }
}
