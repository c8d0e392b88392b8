/*
 * Custom Gson deserializer for review page sections. A JSON object with a "type" key becomes a
 * ReviewSectionWrapper: its common fields are parsed one by one with the adapter Gson from
 * ZomatoCrystalUtils. Its data field is then parsed into a class chosen by the type string, using
 * the type tokens in this package for generic lists and snippets. Non-object elements and objects
 * without "type" yield null.
 */
package com.application.zomato.review.display.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.ordering.data.AdsData
import com.library.zomato.ordering.data.ResPillConfig
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.Review
import java.lang.reflect.Type

/**
 * The JsonAdapter annotation on ReviewSectionWrapper routes that class here. Every field is parsed
 * through the adapter Gson rather than the passed context.
 */
class ReviewResultWrapperParser : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        if (json is JsonObject) {
            // Example: {"type":"HISTOGRAM","data":{...}} gives a wrapper whose data is a
            // SnippetResponseData, parsed with HistogramSnippetType.
            if (json.has("type")) {
                val wrapper = ReviewSectionWrapper()
                // Type matching below is exact and case-sensitive. "Review" and "Ads" are mixed
                // case while the other keys are upper case, and any unlisted value leaves data
                // null.
                wrapper.type = json.get("type").asString
                // A missing key makes json.get return null, and Gson's fromJson returns null for a
                // null element. So absent fields stay null instead of failing.
                wrapper.title = ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("title"),
                    TextData::class.java)
                wrapper.subtitle = ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("subtitle"),
                    TextData::class.java)
                wrapper.bgColor = ZomatoCrystalUtils.getAdapterGson().fromJson(
                    json.get("bg_color"),
                    ColorData::class.java
                )
                wrapper.pillConfig = ZomatoCrystalUtils.getAdapterGson().fromJson(
                    json.get("pill_config"),
                    ResPillConfig::class.java
                )
                // The separator is read as an Int, so a value that is not a number makes Gson
                // throw here.
                wrapper.separator = ZomatoCrystalUtils.getAdapterGson().fromJson(
                    json.get("separator"),
                    Int::class.java
                )
                // The shape of "data" depends on the section type
                wrapper.data = when(wrapper.type) {
                    "Review" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), Review::class.java)
                    "HISTOGRAM" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), HistogramSnippetType().type)
                    "TAB_DATA" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), TabDataSnippetType().type)
                    "TAGS_PILLS" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), TagPillListType().type)
                    "MULTI_RATING" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), MultiRatingListType().type)
                    "RH_SCORES" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), BaseReviewSectionListType().type)
                    "Ads" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), AdsData::class.java)
                    "PAGE_HEADER" -> ZomatoCrystalUtils.getAdapterGson().fromJson(json.get("data"), PageHeaderType().type)
                    else -> null
                }

                // An unknown type still returns a wrapper, so a non-null wrapper can carry null
                // data.
                return wrapper
            }
        }

        return null
    }
}
