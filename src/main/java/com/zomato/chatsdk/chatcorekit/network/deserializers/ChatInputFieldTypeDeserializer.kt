/*
 * Decodes a chat input field into a BaseChatInputField. Shared members such as question_id, title,
 * the error texts, help text and is_optional are read directly. The content member is then decoded
 * into a date-range, text or media class picked by the type string. Unknown types keep every
 * shared member but leave content null after the type is reported.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class ChatInputFieldTypeDeserializer : JsonDeserializer<BaseChatInputField> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BaseChatInputField? {
        val jsonObject = json?.asJsonObject

        // JSON keys differ from property names here: error_text fills errorCode,
        // mandatory_error_text fills mandatoryErrorCode and help_text fills optionalHelpText.
        val type = OrderingUtils2.parseJsonMember(jsonObject, "type", String::class.java) as String?
        val questionId = OrderingUtils2.parseJsonMember(jsonObject, "question_id", String::class.java) as String?
        val title = OrderingUtils2.parseJsonMember(jsonObject, "title", TextData::class.java) as TextData?
        val errorCode = OrderingUtils2.parseJsonMember(jsonObject, "error_text", TextData::class.java) as TextData?
        val mandatoryErrorCode =
            OrderingUtils2.parseJsonMember(jsonObject, "mandatory_error_text", TextData::class.java) as TextData?
        val optionalHelpText = OrderingUtils2.parseJsonMember(jsonObject, "help_text", TextData::class.java) as TextData?
        val isOptional = OrderingUtils2.parseJsonMember(jsonObject, "is_optional", Boolean::class.java) as Boolean?

        val content: JsonElement? = jsonObject?.get("content")
        // Only date-range, text and media are decoded, and the hyphen in date-range has to match
        // the incoming value exactly.
        val contentData: Any? =
            when (type) {
                "date-range" -> OrderingUtils2.parseJsonElement(content, DateRangeInputFieldTypeToken().type)
                "text" -> OrderingUtils2.parseJsonElement(content, TextInputFieldTypeToken().type)
                "media" -> OrderingUtils2.parseJsonElement(content, MediaInputFieldTypeToken().type)
                else -> {
                    // The event carries the raw type, or the string null when type is null.
                    ChatEventTracker.trackEventWithMetadata(
                        "UNSUPPORTED_INPUT_FIELD_TYPE",
                        hashMapOf("type" to type.toString()),
                    )

                    null
                }
            }

        // Every argument is passed by name, so each value lands in its matching property whatever
        // order the constructor declares.
        return BaseChatInputField(
            type = type,
            questionId = questionId,
            title = title,
            errorCode = errorCode,
            mandatoryErrorCode = mandatoryErrorCode,
            optionalHelpText = optionalHelpText,
            isOptional = isOptional,
            content = contentData,
        )
    }
}
