/*
 * Base type for review section items, parsed by Gson through ReviewSectionItemDataDeserializer,
 * with the accepted type strings listed in the nested enum.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ReviewSectionItemDataDeserializer::class)
open class BaseReviewSectionItemData {

    @Expose
    @SerializedName(TYPE)
    var type: String? = null

    companion object {
        const val TYPE = "type"

        /**
         * Checks every enum value, without stopping early, using an exact and case-sensitive
         * comparison. "TAG_PILL" is valid, while "tag_pill" and "RESTAURANT_RATING" are not.
         */
        fun isAValidType(type: String): Boolean {
            var isValidType = false
            BaseReviewSectionItemDataTypes.values().forEach { dataType ->
                if (dataType.type.contentEquals(type)) {
                    isValidType = true
                }
            }
            return isValidType
        }
    }

    enum class BaseReviewSectionItemDataTypes(val type: String) {
        TYPE_RH_SCORE("RH_SCORE"),

        TYPE_TAG_PILL("TAG_PILL"),

        TYPE_RESTAURANT_RATING("REVIEW_MULTI_RATING");
    }

}
