/*
 * Builds a NoContentViewConfig from JSON in two steps. It first reads the type string, then uses
 * that type to decide whether and how to parse the data payload. Both reads go through the adapter
 * Gson from ZomatoCrystalUtils.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.crystal.data.ZomatoCrystalUtils
import java.lang.reflect.Type

class NoContentViewConfigDeserialiser : JsonDeserializer<NoContentViewConfig> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NoContentViewConfig? {

        // A null json gives a null object, so both reads return null. A json that is not an object
        // makes asJsonObject throw instead.
        val jsonObject = json?.asJsonObject
        val type = ZomatoCrystalUtils.getAdapterGson()
            .fromJson(jsonObject?.get(NoContentViewConfig.TYPE), String::class.java)
        return NoContentViewConfig(
            type = type,
            data = deserializeJson(jsonObject, type)
        )
    }

    private fun deserializeJson(
        jsonObject: JsonObject?,
        actualTypeString: String?,
    ): Any? {
        // Only known config types get their "data" payload parsed; others yield null
        val type: Type? = when (actualTypeString?.lowercase()) {
            // The payload is parsed as Any, so Gson returns generic maps, lists, strings, numbers
            // or booleans rather than a typed model.
            NoContentViewConfig.REFRESH_ERROR_CONFIG -> object : TypeToken<Any>() {}.type
            else -> null
        }

        return type?.let {
            ZomatoCrystalUtils.getAdapterGson().fromJson<Any>(jsonObject?.get(NoContentViewConfig.DATA), type)
        }
    }
}
