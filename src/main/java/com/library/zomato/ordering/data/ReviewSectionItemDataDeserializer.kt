package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Builds a review section item from its "type" key: an RHScoreItemData for RH_SCORE, a plain
 * BaseReviewSectionItemData for the other listed types. Items without a type, or with a type not
 * listed in BaseReviewSectionItemDataTypes, yield null so callers can drop them.
 */
class ReviewSectionItemDataDeserializer : JsonDeserializer<BaseReviewSectionItemData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseReviewSectionItemData? {
        val jsonObject = json as? JsonObject ?: return null
        val typeElement = jsonObject.get(BaseReviewSectionItemData.TYPE)
        if (typeElement == null || typeElement.isJsonNull) {
            return null
        }
        val type = typeElement.asString
        if (!BaseReviewSectionItemData.isAValidType(type)) {
            return null
        }
        // RH_SCORE items get their own class; the other types carry only their type.
        val item = if (type == BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_RH_SCORE.type) {
            context?.deserialize<RHScoreItemData>(jsonObject, RHScoreItemData::class.java) ?: RHScoreItemData()
        } else {
            BaseReviewSectionItemData()
        }
        return item.apply {
            this.type = type
        }
    }
}
