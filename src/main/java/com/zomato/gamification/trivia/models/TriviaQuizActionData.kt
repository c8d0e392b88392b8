package com.zomato.gamification.trivia.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One event of a game's timeline: its type and the page it shows ([data], e.g. a quiz question
 * page).
 */
@JsonAdapter(TriviaQuizActionData.Deserializer::class)
class TriviaQuizActionData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("data") @Expose
    val data: Any? = null
) : Serializable {
    /** Reads [data] as the page class its [type] names (a quiz question page); other types keep Gson's generic form. */
    class Deserializer : JsonDeserializer<TriviaQuizActionData> {
        override fun deserialize(json: JsonElement, typeOfT: java.lang.reflect.Type?, context: JsonDeserializationContext): TriviaQuizActionData? {
            val jsonObject = json.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val pageClass: Class<*> = if (type == "trivia_quiz_type_1") TriviaQuizPageType1::class.java else Any::class.java
            return TriviaQuizActionData(type, jsonObject.get("data")?.takeUnless { it.isJsonNull }?.let { context.deserialize<Any>(it, pageClass) })
        }
    }
}
