/*
 * Models one action button as a type string paired with a data payload, and names a custom Gson
 * deserializer through an annotation.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This annotation makes Gson parse the class with UserActionButtonDeserializer rather than by
 * plain field reflection.
 */
@JsonAdapter(UserActionButtonDeserializer::class)
class UserActionButton: RestaurantSectionItem, UniversalRvData {

    @Expose @SerializedName("type")
    var type: String? = null

    /**
     * The payload is declared as BaseUserActionButtonData, the base type of whatever data the
     * button carries.
     */
    @Expose @SerializedName("data")
    var data: BaseUserActionButtonData? = null

    /**
     * TYPE and DATA match the JSON keys of the two fields, and the TYPE_ constants hold the type
     * values this class names.
     */
    companion object {
        val TYPE = "type"
        val DATA = "data"
        val TYPE_BOOKMARK = "BOOKMARK"
        val TYPE_REVIEW = "REVIEW"
        val TYPE_PHOTO = "PHOTO"
        val TYPE_SHARE = "SHARE"
        val TYPE_DIRECTION = "DIRECTION"
        val TYPE_CALL = "CALL"
        val TYPE_REPORT = "REPORT"
        val TYPE_VOTE = "VOTE"
        val TYPE_GENERIC = "GENERIC"
        val TYPE_SEARCH = "SEARCH"
        val TYPE_MORE = "MORE"
    }
}
