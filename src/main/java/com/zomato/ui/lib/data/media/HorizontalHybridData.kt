/*
 * Parses a snippet template from JSON. Gson sees the @JsonAdapter annotation and hands each object
 * to Deserializer, which reads "type", looks it up in TYPE_TO_CLASS and lets the context parse
 * "data" as that class. An unknown or missing type keeps the type string but leaves data null.
 */
package com.zomato.ui.lib.data.media

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.V3ImageTextSnippetDataType12
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A snippet template: the snippet [type] and its [data], read from `{"type": ..., "data": {...}}`.
 * [data] is parsed into the snippet data class of [type] when it is known; otherwise it is null.
 */
@JsonAdapter(HorizontalHybridData.Deserializer::class)
data class HorizontalHybridData(
    val type: String? = null,
    val data: Any? = null,
) : Serializable {

    class Deserializer : JsonDeserializer<HorizontalHybridData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HorizontalHybridData? {
            // Anything that is not a JSON object (null, an array or a primitive) yields null
            // rather than an empty template.
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A "type" that is not a primitive counts as missing, so asString is never called on
            // an object or array.
            val type = obj.get(KEY_TYPE)?.takeIf { it.isJsonPrimitive }?.asString
            val dataClass = type?.let { TYPE_TO_CLASS[it] }
            val dataElement = obj.get(KEY_DATA)
            // All four checks must hold. For example, "v2_image_text_snippet_type_70" with a JSON
            // null "data" gives HorizontalHybridData("v2_image_text_snippet_type_70", null).
            val data: Any? = if (dataClass != null && dataElement != null && !dataElement.isJsonNull && context != null) {
                context.deserialize<Any>(dataElement, dataClass)
            } else null
            return HorizontalHybridData(type, data)
        }
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_DATA = "data"

        /**
         * A snippet type's data is parsed only when the type is listed here, and the lookup is an
         * exact, case-sensitive string match.
         */
        private val TYPE_TO_CLASS: Map<String, Class<*>> = mapOf(
            "v2_image_text_snippet_type_69" to V2ImageTextSnippetDataType69::class.java,
            "v2_image_text_snippet_type_70" to V2ImageTextSnippetType70Data::class.java,
            "v2_image_text_snippet_type_78" to V2ImageTextSnippetDataType78::class.java,
            "v3_image_text_snippet_type_12" to V3ImageTextSnippetDataType12::class.java,
        )
    }
}
