package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A shared location waiting in the send queue, kept as JSON while it has not gone out: the map
 * snapshot's url, the coordinates, the caption, the bot message it answers (null for a plain user
 * message) and how long such an answer stays valid.
 */
class LocationMessageQueueData(
    @SerializedName("imageUrl")
    @Expose
    private val imageUrl: String?,
    @SerializedName("latitude")
    @Expose
    private val latitude: Double?,
    @SerializedName("longitude")
    @Expose
    private val longitude: Double?,
    @SerializedName("caption")
    @Expose
    private val caption: String?,
    @SerializedName("associatedParentMessageId")
    @Expose
    private val associatedParentMessageId: String?,
    @SerializedName("ttl")
    @Expose
    private val ttl: Long? = null
) : Serializable {
    fun getImageUrl(): String? = imageUrl

    fun getLatitude(): Double? = latitude

    fun getLongitude(): Double? = longitude

    fun getCaption(): String? = caption

    fun getAssociatedParentMessageId(): String? = associatedParentMessageId

    fun getTtl(): Long? = ttl
}
