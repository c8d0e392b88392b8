/*
 * Turns a JSON object into SnippetLayoutData by reading width_factor and choosing a BGLayoutData
 * subclass from the "type" string, matched without regard to case. The layout payload is then
 * parsed with the Gson held by AppUtils.crashLogger. A null input, a missing or unknown type, or a
 * null logger leaves the layout null, but a SnippetLayoutData with the width factor is still
 * returned.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.AppUtils
import java.lang.reflect.Type
import java.util.Locale

class BGLayoutDeserializer : JsonDeserializer<SnippetLayoutData> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): SnippetLayoutData {
        var layout: BGLayoutData? = null
        val jsonObject = json?.asJsonObject
        val typeElement = jsonObject?.get("type")
        // A missing width_factor gives 0f.
        val widthFactor = jsonObject?.get("width_factor")?.asFloat ?: 0f

        val typeName = typeElement?.asString

        if (jsonObject != null && typeName != null) {
            val layoutClass: Class<out BGLayoutData>? = when (typeName.lowercase(Locale.getDefault())) {
                "bg_layout_type_1" -> BGLayoutType1Data::class.java
                "bg_layout_type_2" -> BGLayoutType2Data::class.java
                "bg_layout_type_3" -> BGLayoutType3Data::class.java
                "bg_layout_type_4" -> BGLayoutType4Data::class.java
                "bg_layout_type_5" -> BGLayoutType5Data::class.java
                "bg_layout_type_6" -> BGLayoutType6Data::class.java
                else -> null
            }

            if (layoutClass != null) {
                // The payload sits under a key named after the type, falling back to "data"
                val subObject = jsonObject.getAsJsonObject(typeName)
                val gson = AppUtils.crashLogger?.gson
                // The sub-object key uses typeName as sent, not lowercased, so "BG_LAYOUT_TYPE_2"
                // selects BGLayoutType2Data but is looked up under "BG_LAYOUT_TYPE_2".
                layout = if (subObject != null) {
                    gson?.fromJson(subObject, layoutClass)
                } else {
                    gson?.fromJson(jsonObject.getAsJsonObject("data"), layoutClass)
                }
            }
        }

        return SnippetLayoutData(widthFactor, layout)
    }

}
