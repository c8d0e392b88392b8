/*
 * Describes a gamification action as an ActionItemData built from its type, payload and params.
 * Gson deserializes it through the TriviaQuizJsonDeserializer adapter named on the class, and the
 * TYPE constant names the serialized type field.
 */
package com.zomato.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.trivia.models.TriviaQuizJsonDeserializer
import com.zomato.ui.atomiclib.data.action.ActionItemData

@JsonAdapter(TriviaQuizJsonDeserializer::class)
data class GamificationActionItemData(
    @Expose
    @SerializedName(TYPE)
    val type: String?,
    val data: Any?,
    val params: String?
) : ActionItemData(type, data, Int.MIN_VALUE, params) {
    companion object {
        const val TYPE = "type"
        const val POSTBACK_PARAMS = "postback_params"
    }
}
