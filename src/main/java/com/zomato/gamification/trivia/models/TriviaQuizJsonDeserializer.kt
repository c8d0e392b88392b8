package com.zomato.gamification.trivia.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.gamification.GamificationActionItemData
import java.lang.reflect.Type

/**
 * Reads a game action: its type, the payload kept under the key named by that type, and the postback params.
 * The payload stays in Gson's generic form (maps, lists and primitives) for the handler of that type to read.
 */
class TriviaQuizJsonDeserializer : JsonDeserializer<GamificationActionItemData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GamificationActionItemData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get(GamificationActionItemData.TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        val dataElement = type?.let { jsonObject.get(it) }
        val data: Any? = if (dataElement == null || dataElement.isJsonNull) null else context?.deserialize<Any>(dataElement, Any::class.java)
        val params = jsonObject.get(GamificationActionItemData.POSTBACK_PARAMS)?.let {
            if (it.isJsonPrimitive) it.asString else if (it.isJsonNull) null else it.toString()
        }
        return GamificationActionItemData(type, data, params)
    }
}
