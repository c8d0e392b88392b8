package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

/**
 * Builds ChatBaseAction from "type" and "content". The type string is kept with the content
 * because several action types share one content class.
 */
class ChatActionJsonDeserializer : JsonDeserializer<ChatBaseAction> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ChatBaseAction? {
        // A null element leaves the object and type null. A non-object element such as an array
        // makes asJsonObject throw.
        val jsonObject = json?.asJsonObject
        val type = OrderingUtils2.getValueFromJson(jsonObject, "type", String::class.java) as String?
        val content: JsonElement? = jsonObject?.get("content")
        // cancel_callback and retry_callback share one untyped shape. location, text_message and
        // audio all parse as SendPillMessageActionContent, so only the type string tells them
        // apart. normal carries no content and is not reported as unknown.
        val actionContent: Any? =
            when (type) {
                "cancel_callback", "retry_callback" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, GenericChatActionTypeToken().type)
                "text" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, TextActionTypeToken().type)
                "call" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, CallActionTypeToken().type)
                "submit" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, SubmitActionTypeToken().type)
                "attachment" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, AttachmentActionTypeToken().type)
                "show_popup" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, ShowPopupActionTypeToken().type)
                "normal" -> null
                "toast" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, ToastActionTypeToken().type)
                "reply_box" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, ReplyBoxActionTypeToken().type)
                "deeplink" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, DeeplinkActionTypeToken().type)
                "request" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, RequestActionTypeToken().type)
                "item_selection_v2" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, ItemSelectionV2ActionTypeToken().type)
                "stepper" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, StepperActionTypeToken().type)
                "bottomSheet" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, BottomSheetActionTypeToken().type)
                "open_action_sheet" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, OpenActionSheetTypeToken().type)
                "quick_reply_pills" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, QuickReplyPillsActionTypeToken().type)
                "banner" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, TopBannerActionTypeToken().type)
                "media" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, MediaActionTypeToken().type)
                "location" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, SendPillLocationActionTypeToken().type)
                "text_message" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, SendPillTextActionTypeToken().type)
                "audio" ->
                    OrderingUtils2.getNonNullValueOrDefault(content, SendPillAudioActionTypeToken().type)
                else -> {
                    // Any other type is reported with its raw value and gets null content. A
                    // missing type is reported as "null".
                    ChatEventTracker.trackEventWithMetadata(
                        "UNKNOWN_CHAT_ACTION",
                        hashMapOf("actionType" to type.toString()),
                    )

                    null
                }
            }
        return ChatBaseAction(type, actionContent)
    }
}
