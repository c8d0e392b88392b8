package com.library.zomato.jumbo2

import org.json.JSONObject

/** Builds the JSON payloads of tracking events. */
object JsonHelper {

    /** Puts [value] under [key] into [json]; a null key is skipped. */
    @JvmStatic
    fun put(key: String?, value: String?, json: JSONObject) {
        if (key != null) json.put(key, value)
    }
}
