package com.library.zomato.ordering.feedback.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [FeedbackItem]: its "type" picks the [FeedbackPostItem] class its "data" is parsed into
 * (null data for a type this app does not know).
 */
class FeedbackItemDeserializer : JsonDeserializer<FeedbackItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedbackItem? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val dataClass = type?.let { ITEM_TYPES[it] }
        val data: FeedbackPostItem? = if (dataClass != null && context != null) {
            context.deserialize(jsonObject.get("data"), dataClass)
        } else {
            null
        }
        return FeedbackItem(type, data)
    }

    companion object {
        const val TYPE_REVIEW_INPUT = "review_input"
        const val TYPE_REVIEW_INPUT_V2 = "review_input_v2"

        /** Data classes by item type. */
        val ITEM_TYPES: Map<String, Class<out FeedbackPostItem>> = mapOf(
            TYPE_REVIEW_INPUT to FeedbackReviewInputItem::class.java,
            TYPE_REVIEW_INPUT_V2 to FeedbackReviewInputV2Item::class.java
        )
    }
}
