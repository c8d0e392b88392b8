/*
 * Decodes a Zia option into ZiaOptionData. The type, a Long id and a string valueId are read
 * directly, and content is decoded as StepperV2Data when type is stepper_v2. Other types keep
 * those three values, get null content and are reported to ChatEventTracker.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class ZiaOptionTypeDeserializer : JsonDeserializer<ZiaOptionData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ZiaOptionData? {
        val jsonObject = json?.asJsonObject

        val type = OrderingUtils2.parseJsonMember(jsonObject, "type", String::class.java) as String?
        val id = OrderingUtils2.parseJsonMember(jsonObject, "id", Long::class.java) as Long?
        val valueId = OrderingUtils2.parseJsonMember(jsonObject, "valueId", String::class.java) as String?

        val content: JsonElement? = jsonObject?.get("content")
        // stepper_v2 is the only decoded option type, so for example a type of stepper falls to
        // the else branch.
        val contentData: Any? =
            when (type) {
                "stepper_v2" -> OrderingUtils2.parseJsonElement(content, StepperV2TypeToken().type)

                else -> {
                    // The raw type goes to the event, and a null type is sent as the text null.
                    ChatEventTracker.trackEventWithMetadata(
                        "UNSUPPORTED_ZIA_OPTION",
                        hashMapOf("type" to type.toString()),
                    )
                    null
                }
            }
        // id and valueId are passed through unchanged whether or not content was decoded.
        return ZiaOptionData(
            type = type,
            id = id,
            valueId = valueId,
            content = contentData,
        )
    }
}
