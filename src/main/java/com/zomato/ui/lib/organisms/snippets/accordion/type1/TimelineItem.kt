/*
 * Models one polymorphic timeline entry read from JSON, whose "type" field names which of three
 * payload kinds the object carries. The JsonAdapter annotation sends deserialization through
 * TimelineItemDeserializer. It reads the type, picks TextData, TagData or ButtonData, and parses
 * the payload found in the member named by the type value. A missing or unknown type still yields
 * a TimelineItem, with item left null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

/**
 * Custom deserializer to handle the class hierarchy resolution in JSON.
 * */
@JsonAdapter(TimelineItem.TimelineItemDeserializer::class)
data class TimelineItem(
    @Expose
    @SerializedName(TYPE_KEY) var type: String? = null, // "title" "tag" "button"
    var item: Any? = null
) : Serializable {

    companion object {
        const val TYPE_KEY = "type"
        const val ITEM_TYPE_TITLE: String = "title"
        const val ITEM_TYPE_TAG: String = "tag"
        const val ITEM_TYPE_BUTTON: String = "button"
    }

    /**
     * It is declared over Any while returning TimelineItem instances.
     */
    class TimelineItemDeserializer : JsonDeserializer<Any> {
        override fun deserialize(
            jsonElement: JsonElement?,
            type: Type?,
            jsonDeserializationContext: JsonDeserializationContext?
        ): Any? {
            val jsonObject = jsonElement?.asJsonObject
            val jsonElement = jsonObject?.get(TYPE_KEY)
            // Uses the shared Gson from atomicLibProvider; when the provider is null, both
            // itemType and item end up null.
            val gson = AppUtils.atomicLibProvider?.getGson()
            val itemType = gson?.fromJson(jsonElement, String::class.java)

            // Matching ignores case through default-locale lowercasing, so "Tag" maps to TagData.
            val timelineItem = when(itemType?.lowercase(Locale.getDefault())) {
                ITEM_TYPE_TITLE -> object : TypeToken<TextData>() {}.type
                ITEM_TYPE_TAG -> object : TypeToken<TagData>() {}.type
                ITEM_TYPE_BUTTON -> object : TypeToken<ButtonData>() {}.type
                else -> null
            }
            var item: Any? = null
            if (timelineItem != null) {
                // For example, {"type":"button","button":{...}} gives TimelineItem("button",
                // <ButtonData>).
                item = AppUtils.atomicLibProvider?.getGson()?.fromJson<Any>(jsonObject?.get(itemType), timelineItem)
            }
            // An unknown type keeps its type string and carries a null item.
            return TimelineItem(itemType, item)
        }
    }
}
