package com.zomato.ui.lib.data.media

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A piece of media: an image or a video. "type" names the kind and the payload sits under the
 * key of that name, e.g. {"type": "video", "video": {...}}; [mediaData] is the parsed payload.
 */
@JsonAdapter(Media.MediaDeserializer::class)
data class Media(
    @Expose @SerializedName("type") val mediaType: String? = null,
    val mediaData: Any? = null
) : Serializable {

    class MediaDeserializer : JsonDeserializer<Media> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Media? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val payload = type?.let { obj.get(it) }
            val data: Any? = when (type) {
                "image" -> context?.deserialize<ImageData>(payload, ImageData::class.java)
                "video" -> context?.deserialize<NetworkVideoData>(payload, NetworkVideoData::class.java)
                else -> null
            }
            return Media(type, data)
        }
    }
}
