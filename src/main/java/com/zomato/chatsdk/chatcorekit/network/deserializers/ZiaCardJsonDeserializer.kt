/*
 * Decodes one Zia bot card segment by reading its type and decoding content as a pair or a label
 * through their type tokens. Any other type is reported and leaves content null while the type is
 * kept.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentResponse
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class ZiaCardJsonDeserializer : JsonDeserializer<ZiaBotCardSegmentResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ZiaBotCardSegmentResponse? {
        // Gson's asJsonObject throws if the segment is not a JSON object.
        val jsonObject = json?.asJsonObject
        val type = OrderingUtils2.parseJsonMember(jsonObject, "type", String::class.java) as String?
        val content: JsonElement? = jsonObject?.get("content")
        // Only pair and label are matched, and matching is case-sensitive.
        val contentData: Any? =
            when (type) {
                "pair" -> OrderingUtils2.parseJsonElement(content, ZiaPairTypeToken().type)
                "label" -> OrderingUtils2.parseJsonElement(content, ZiaLabelTypeToken().type)
                else -> {
                    ChatEventTracker.trackEventWithMetadata(
                        "UNSUPPORTED_ZIA_CARD_RECEIVED",
                        hashMapOf("type" to type.toString()),
                    )

                    null
                }
            }

        // A segment is returned even for unmatched types, e.g. type "image" yields content null
        // with type image.
        return ZiaBotCardSegmentResponse(content = contentData, type = type)
    }
}
