/*
 * Turns a chat action object into a ChatBaseAction by reading its type string and decoding the
 * content member into a class chosen for that type, using type tokens from this package. The type
 * stays on the result even when the content could not be matched, so callers can still branch on
 * it. Unmatched types are reported to ChatEventTracker before returning.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class ChatActionJsonDeserializer : JsonDeserializer<ChatBaseAction> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ChatBaseAction? {
        // Gson's asJsonObject throws for arrays and primitives, so an action that is not an object
        // fails here, while a null element leaves jsonObject null.
        val jsonObject = json?.asJsonObject
        val type = OrderingUtils2.parseJsonMember(jsonObject, "type", String::class.java) as String?
        val content: JsonElement? = jsonObject?.get("content")
        // Matching is exact and case-sensitive, and bottomSheet is camel case while most other
        // values use underscores. normal carries no content and yields null without an event.
        // cancel_callback and retry_callback share the untyped Any token. location, text_message
        // and audio all decode into SendPillMessageActionContent.
        val actionContent: Any? =
            when (type) {
                "cancel_callback", "retry_callback" ->
                    OrderingUtils2.parseJsonElement(content, GenericChatActionTypeToken().type)
                "text" ->
                    OrderingUtils2.parseJsonElement(content, TextActionTypeToken().type)
                "call" ->
                    OrderingUtils2.parseJsonElement(content, CallActionTypeToken().type)
                "submit" ->
                    OrderingUtils2.parseJsonElement(content, SubmitActionTypeToken().type)
                "attachment" ->
                    OrderingUtils2.parseJsonElement(content, AttachmentActionTypeToken().type)
                "show_popup" ->
                    OrderingUtils2.parseJsonElement(content, ShowPopupActionTypeToken().type)
                "normal" -> null
                "toast" ->
                    OrderingUtils2.parseJsonElement(content, ToastActionTypeToken().type)
                "reply_box" ->
                    OrderingUtils2.parseJsonElement(content, ReplyBoxActionTypeToken().type)
                "deeplink" ->
                    OrderingUtils2.parseJsonElement(content, DeeplinkActionTypeToken().type)
                "request" ->
                    OrderingUtils2.parseJsonElement(content, RequestActionTypeToken().type)
                "item_selection_v2" ->
                    OrderingUtils2.parseJsonElement(content, ItemSelectionV2ActionTypeToken().type)
                "stepper" ->
                    OrderingUtils2.parseJsonElement(content, StepperActionTypeToken().type)
                "bottomSheet" ->
                    OrderingUtils2.parseJsonElement(content, BottomSheetActionTypeToken().type)
                "open_action_sheet" ->
                    OrderingUtils2.parseJsonElement(content, OpenActionSheetTypeToken().type)
                "quick_reply_pills" ->
                    OrderingUtils2.parseJsonElement(content, QuickReplyPillsActionTypeToken().type)
                "banner" ->
                    OrderingUtils2.parseJsonElement(content, TopBannerActionTypeToken().type)
                "media" ->
                    OrderingUtils2.parseJsonElement(content, MediaActionTypeToken().type)
                "location" ->
                    OrderingUtils2.parseJsonElement(content, SendPillLocationActionTypeToken().type)
                "text_message" ->
                    OrderingUtils2.parseJsonElement(content, SendPillTextActionTypeToken().type)
                "audio" ->
                    OrderingUtils2.parseJsonElement(content, SendPillAudioActionTypeToken().type)
                else -> {
                    // An unmatched type is tracked with its text, and a null type is sent as the
                    // string null.
                    ChatEventTracker.trackEventWithMetadata(
                        "UNKNOWN_CHAT_ACTION",
                        hashMapOf("actionType" to type.toString()),
                    )

                    null
                }
            }
        // Unmatched types still produce an action rather than null, e.g. type "vibrate" returns
        // ChatBaseAction("vibrate", null), so code reading the result must handle null content.
        return ChatBaseAction(type, actionContent)
    }
}
