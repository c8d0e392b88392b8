package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A section of the write-review page or of a survey page ([type]), with what it shows in [data]; the
 * sections call answers with the page's sections in [items]. The class of [data] follows [type]
 * (see [dataClassFor]); a type the app does not know leaves [data] null.
 */
@JsonAdapter(ReviewSectionItem.ReviewSectionItemDeserializer::class)
class ReviewSectionItem(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("items") @Expose
    val items: List<ReviewSectionItem>? = null,
    @SerializedName("data") @Expose
    val data: Any? = null
) : Serializable {

    companion object {
        const val TYPE_LOTTIE_IMAGE = "LOTTIE_IMAGE"
        const val TYPE_RATING_SCALE = "RATING_SCALE"
        const val TYPE_TAG_QUESTION = "TAG_QUESTION"
        const val TYPE_TAG = "TAG"
        const val TYPE_LABEL = "LABEL"
        const val TYPE_USER_RATINGS = "USER_RATINGS"

        /** The class the "data" object of a section of [type] is read into, or null for an unknown type. */
        fun dataClassFor(type: String?): Class<*>? = when (type) {
            TYPE_LOTTIE_IMAGE -> LottieLargeImageData::class.java
            TYPE_RATING_SCALE -> RatingPageItemData::class.java
            TYPE_TAG_QUESTION -> TagQuestionItemData::class.java
            TYPE_TAG -> ReviewTagItemData::class.java
            TYPE_LABEL -> LabelData::class.java
            TYPE_USER_RATINGS -> UserRatingsData::class.java
            else -> null
        }
    }

    /** Reads "type" first, then "data" into the class that type names, and the child "items" the same way. */
    class ReviewSectionItemDeserializer : JsonDeserializer<ReviewSectionItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ReviewSectionItem? {
            if (json == null || !json.isJsonObject) return null
            val jsonObject = json.asJsonObject
            val typeElement = jsonObject.get("type")
            val type = if (typeElement != null && typeElement.isJsonPrimitive) typeElement.asString else null
            val itemsElement = jsonObject.get("items")
            val items: List<ReviewSectionItem>? = if (itemsElement != null && itemsElement.isJsonArray) {
                context.deserialize(itemsElement, object : TypeToken<List<ReviewSectionItem>>() {}.type)
            } else null
            val dataElement = jsonObject.get("data")
            val dataClass = dataClassFor(type)
            val data: Any? = if (dataClass != null && dataElement != null && dataElement.isJsonObject) {
                context.deserialize(dataElement, dataClass)
            } else null
            return ReviewSectionItem(type, items, data)
        }
    }
}
