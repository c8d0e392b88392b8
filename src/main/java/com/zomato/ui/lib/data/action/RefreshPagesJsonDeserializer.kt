/*
 * Turns a JSON object into RefreshPagesData in two steps: it reads the "type" string, then asks
 * AppUtils.crashLogger for the Java type registered under that string and parses the matching
 * field with crashLogger's Gson.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.ordering.utils.AppUtils
import java.lang.reflect.Type

class RefreshPagesJsonDeserializer : JsonDeserializer<RefreshPagesData> {
    // The "type" value names both the payload type and the key under which the payload is stored.
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RefreshPagesData {
        // asJsonObject throws if the element is not a JSON object.
        val deserializedJsonObject: JsonObject? = json?.asJsonObject
        val typeJsonElement: JsonElement? = deserializedJsonObject?.get(RefreshPagesData.TYPE)
        val refreshPageType: String? = typeJsonElement?.asString
        val responseObject: JsonObject? = json?.asJsonObject
        // For {"type":"x","x":{...}} the "x" object is parsed as the type registered for "x". The
        // payload stays null if the type is missing, crashLogger is null or no type is registered.
        val refreshPageData: Any? = refreshPageType?.let { type ->
            AppUtils.crashLogger?.getTypeForKey(type)?.let { localType ->
                val dataJsonElement: JsonElement? = responseObject?.get(type)
                AppUtils.crashLogger?.getGson()?.fromJson<Any>(dataJsonElement, localType)
            }
        }
        return RefreshPagesData(refreshPageType = refreshPageType, refreshPageData = refreshPageData)
    }
}
