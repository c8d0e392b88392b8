package com.application.zomato.zomatoPay.success.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.lang.reflect.Type

/**
 * One section of the pay success page as the server sends it: an object whose "type" says which
 * ("res_info": [ZomatoPaySuccessResInfoSection], "user_pay": [ZomatoPaySuccessUserPaySection],
 * "rating": [ZomatoPayRatingSection], "action_button": [ZomatoPayActionButton]); other types are left out (null).
 */
@JsonAdapter(ZomatoPaySuccessSection.Deserializer::class)
abstract class ZomatoPaySuccessSection : BaseTrackingData() {

    class Deserializer : JsonDeserializer<ZomatoPaySuccessSection?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ZomatoPaySuccessSection? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // The section's fields stand under its type's key when there is one, else beside "type".
            val body = jsonObject.get(type ?: "")?.takeIf { it.isJsonObject } ?: jsonObject
            val clazz = when (type) {
                "res_info" -> ZomatoPaySuccessResInfoSection::class.java
                "user_pay" -> ZomatoPaySuccessUserPaySection::class.java
                "rating" -> ZomatoPayRatingSection::class.java
                "action_button" -> ZomatoPayActionButton::class.java
                else -> return null
            }
            return context.deserialize<ZomatoPaySuccessSection>(body, clazz)
        }
    }
}
