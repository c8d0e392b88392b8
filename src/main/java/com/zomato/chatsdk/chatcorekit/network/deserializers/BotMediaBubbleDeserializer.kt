/*
 * Decodes a bot media bubble by reading its media_type string and decoding the media_content
 * object into the image or video class chosen by that string, through OrderingUtils2 and this
 * package's type tokens, keeping both in a BotMediaBubbleData.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.response.BotMediaBubbleData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.lang.reflect.Type

class BotMediaBubbleDeserializer : JsonDeserializer<BotMediaBubbleData> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BotMediaBubbleData? {
        // Gson's asJsonObject throws if the element is a JSON array or primitive, so only an
        // object or a null element gets past here.
        val classObj = json?.asJsonObject
        val mediaType = OrderingUtils2.parseJsonMember(classObj, "media_type", String::class.java) as String?
        val contentJson: JsonElement? = classObj?.get("media_content")
        val mediaBubbleData: Any? =
            when (mediaType) {
                "image" ->
                    OrderingUtils2.parseJsonElement(contentJson, ImageMediaBubbleTypeToken().type)
                "video" ->
                    OrderingUtils2.parseJsonElement(contentJson, VideoMediaBubbleTypeToken().type)
                else -> {
                    // Any other media_type reaches here, including a null one, which toString
                    // sends as the text null.
                    ChatEventTracker.trackScreenEvent("UNKNOWN_BOT_MEDIA_TYPE", mediaType.toString())
                    null
                }
            }
        return BotMediaBubbleData(mediaType, mediaBubbleData)
    }
}
