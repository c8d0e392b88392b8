package com.library.zomato.ordering.zStories.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One page of a story collection. Its "type" names both the kind of page and the key its data
 * is stored under, e.g. {"type": "type_4", "type_4": {...}}; [storyPageData] holds that data
 * parsed into the page class of the type (null for a type this app does not know).
 */
@JsonAdapter(ZStoryItemData.Deserializer::class)
data class ZStoryItemData(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    val storyPageData: Serializable? = null
) : Serializable {

    class Deserializer : JsonDeserializer<ZStoryItemData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ZStoryItemData? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val pageClass = type?.let { PAGE_TYPES[it] }
            val pageData: Serializable? = if (pageClass != null && context != null) {
                context.deserialize(jsonObject.get(type), pageClass)
            } else {
                null
            }
            return ZStoryItemData(type, pageData)
        }
    }

    companion object {
        const val TYPE_2 = "type_2"
        const val TYPE_3 = "type_3"
        const val TYPE_4 = "type_4"

        /** Page classes by type. */
        val PAGE_TYPES: Map<String, Class<out Serializable>> = mapOf(
            TYPE_2 to ZStoryType2Data::class.java,
            TYPE_3 to ZStoryType3Data::class.java,
            TYPE_4 to ZStoryType4Data::class.java
        )
    }
}
