/*
 * A Gson deserializer that turns a rating item object into a RatingSnippetItemData. It reads the
 * item's "type" string, picks the matching data class, and parses the nested object stored under
 * the key with that same name. A missing or unknown type gives an item with a null payload instead
 * of an error.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable
import java.lang.reflect.Type

class RatingItemJsonDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {

        val jsonObject = json?.asJsonObject
        val itemType = jsonObject?.get("type")
        val itemTypeString = itemType?.asString
        val jsonObjectRatingItem = json?.asJsonObject
        val ratingSnippetItemType = itemType?.asString
        // The item's payload is stored under the key named by its type
        val ratingSnippetItemObject = if (ratingSnippetItemType != null) {
            jsonObjectRatingItem?.get(ratingSnippetItemType)
        } else {
            null
        }

        var ratingSnippetItem: Serializable? = null

        // For example, {"type":"stars","stars":{...}} maps to RatingData and parses the "stars"
        // member. Note that "solo_star", not "stars", maps to StarRatingData.
        val jsonElement: Class<*>? = if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.tag.name) {
            TagData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.stars.name) {
            RatingData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.text.name) {
            TextRatingItemData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.block.name) {
            BlockRatingItemData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.bar.name) {
            BarRatingData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
            V2TagRatingData::class.java
        } else if (ratingSnippetItemType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
            StarRatingData::class.java
        } else {
            null
        }

        if (jsonElement != null) {
            val ratingSnippetItemTypeElement: Any? =
                AppUtils.crashLogger?.getGson()?.fromJson(ratingSnippetItemObject, jsonElement)
            // The cast accepts null, but a non-null parsed object must implement Serializable.
            ratingSnippetItem = ratingSnippetItemTypeElement as Serializable?
        }

        // The raw type string is kept even when no class matched, so callers still see which type
        // arrived.
        return RatingSnippetItemData(itemTypeString, ratingSnippetItem)
    }
}
