/*
 * Builds a MessageBody from a chat message object. The content member is a wrapper holding a
 * version and a data payload. Only version 1 payloads are decoded, with the class picked from the
 * top-level contentType, and any unrecognised contentType falls back to UnSupportedBubbleType. The
 * remaining top-level members, such as sender, timestamp, events, parent message, view properties,
 * delivery status and display delay, are read independently. Separate events report an unsupported
 * version or an unsupported bubble.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.Events
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MessageBodyContent
import com.zomato.chatsdk.chatcorekit.network.response.MessageBubbleProperties
import com.zomato.chatsdk.chatcorekit.network.response.SenderInfo
import com.zomato.chatsdk.chatcorekit.network.response.UnSupportedBubbleType
import com.zomato.ui.atomiclib.data.AlertData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class MessageBodyJsonDeserializer : JsonDeserializer<MessageBody> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MessageBody? {
        // Gson's asJsonObject throws if the message is not a JSON object.
        val jsonObject = json?.asJsonObject
        val contentType = OrderingUtils2.parseJsonMember(jsonObject, "contentType", String::class.java) as String?

        val messageId = OrderingUtils2.parseJsonMember(jsonObject, "messageId", String::class.java) as String?

        val contentElement: JsonElement? = jsonObject?.get("content")
        // content must be a JSON object when present, since asJsonObject throws on a string or
        // array. Both version and data are read from it.
        val contentJson = contentElement?.asJsonObject

        // version gates decoding: e.g. version 2, or a null version, skips the payload entirely
        // even when contentType is known.
        val version = OrderingUtils2.parseJsonMember(contentJson, "version", Int::class.java) as Int?
        val contentData: Any? =
            if (version == 1) {
                // contentType decides the class of content.data. text_message and initial_message
                // share TextMessageData, and user_resolve_message, user_assignment_message and
                // system_message_text share SystemMessageTextData. An unmatched contentType still
                // decodes data, as UnSupportedBubbleType.
                OrderingUtils2.parseJsonElement(
                    contentJson?.get("data"),
                    when (contentType) {
                        "text_message" -> TextMessageTypeToken().type
                        "user_resolve_message" -> UserResolveMessageTypeToken().type
                        "bot_question" -> BotQuestionMessageTypeToken().type
                        "user_system_message_text" -> UserSystemMessageTextTypeToken().type
                        "user_assignment_message" -> UserAssignmentMessageTypeToken().type
                        "system_message_text" -> SystemMessageTextTypeToken().type
                        "card" -> CardMessageTypeToken().type
                        "initial_message" -> InitialMessageTypeToken().type
                        "image_message" -> ImageMessageTypeToken().type
                        "pdf_message" -> DocumentMessageTypeToken().type
                        "audio_message" -> AudioMessageTypeToken().type
                        "video_message" -> VideoMessageTypeToken().type
                        "location" -> LocationMessageTypeToken().type

                        else -> UnsupportedBubbleTypeToken().type
                    },
                )
            } else {
                // Any version other than 1 lands here, null included. Both values go to the event
                // as strings, so a null version appears as the text null.
                ChatEventTracker.trackEventWithMetadata(
                    eventName = "UNSUPPORTED_CHAT_MESSAGE_VERSION",
                    metadata =
                        hashMapOf(
                            "version" to version.toString(),
                            "type" to contentType.toString(),
                        ),
                )
                null
            }

        // The wrapper is built even when data is null, keeping the version on the message.
        val contentJsonData =
            MessageBodyContent(
                version = version,
                data = contentData,
            )
        // Key names differ from some property names: timestamp fills timeStamp and view fills
        // viewProperties, and both timestamp and displayDelay are read as Long.
        val senderInfo = OrderingUtils2.parseJsonMember(jsonObject, "senderInfo", SenderInfo::class.java) as SenderInfo?
        val timeStamp = OrderingUtils2.parseJsonMember(jsonObject, "timestamp", Long::class.java) as Long?
        val internalMessageId =
            OrderingUtils2.parseJsonMember(jsonObject, "internalMessageId", String::class.java) as String?
        val events = OrderingUtils2.parseJsonMember(jsonObject, "events", Events::class.java) as Events?
        val parentMessage =
            OrderingUtils2.parseJsonMember(jsonObject, "parentMessage", MessageBody::class.java) as MessageBody?
        val isReadByAll = OrderingUtils2.parseJsonMember(jsonObject, "isReadByAll", Boolean::class.java) as Boolean?

        val viewProperties =
            OrderingUtils2.parseJsonMember(
                jsonObject,
                "view",
                MessageBubbleProperties::class.java,
            ) as MessageBubbleProperties?
        val leftIconPopUp =
            OrderingUtils2.parseJsonMember(jsonObject, "leftIconPopUp", AlertData::class.java) as AlertData?

        val deliveryStatus = OrderingUtils2.parseJsonMember(jsonObject, "deliveryStatus", String::class.java) as String?

        val displayDelay = OrderingUtils2.parseJsonMember(jsonObject, "displayDelay", Long::class.java) as Long?

        if (contentJsonData.data is UnSupportedBubbleType) {
            // This fires only when the decoded data is an UnSupportedBubbleType, that is version 1
            // with an unmatched contentType. A version 2 message of unknown type sends only the
            // version event above, since its data is null.
            ChatEventTracker.trackEventWithMetadata(
                eventName = "UNSUPPORTED_MESSAGE_RECIEVED",
                metadata =
                    hashMapOf(
                        "var1" to "contentType: $contentType; internalMessageId: $internalMessageId;",
                        "contentType" to contentType.toString(),
                        "internalMessageId" to internalMessageId.toString(),
                        "timestamp" to timeStamp.toString(),
                    ),
            )
        }

        // The message is returned even when content data is null or unsupported, so callers decide
        // how to show it.
        return MessageBody(
            messageId = messageId,
            internalMessageId = internalMessageId,
            content = contentJsonData,
            contentType = contentType,
            senderInfo = senderInfo,
            timeStamp = timeStamp,
            events = events,
            parentMessage = parentMessage,
            isReadByAll = isReadByAll,
            view = viewProperties,
            leftIconPopUp = leftIconPopUp,
            deliveryStatus = deliveryStatus,
            displayDelay = displayDelay,
        )
    }
}
