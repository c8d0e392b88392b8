package com.zomato.ui.android.restaurantCarousel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One item of a media carousel: [type] "image" carries an ImageData in [mediaData], "video" a
 * NetworkVideoData, "lottie" an AnimationData; other types carry nothing.
 */
@JsonAdapter(Media.Deserializer::class)
class Media(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("data") @Expose
    val mediaData: Any? = null
) : Serializable {

    class Deserializer : JsonDeserializer<Media> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): Media? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val data = obj.get("data")
            val mediaData: Any? = when (type) {
                "image" -> context.deserialize<ImageData>(data, ImageData::class.java)
                "video" -> context.deserialize<NetworkVideoData>(data, NetworkVideoData::class.java)
                "lottie" -> context.deserialize<AnimationData>(data, AnimationData::class.java)
                else -> null
            }
            return Media(type, mediaData)
        }
    }
}
