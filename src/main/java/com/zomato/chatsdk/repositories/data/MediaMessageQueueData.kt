package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/**
 * A media message (image, video or audio) waiting in the send queue, kept as JSON while it has
 * not gone out: the local file's uri, the caption, the upload key ("<conversationId>/<messageId>
 * .<ext>"), the content type, the media's metadata, the bot message it answers (null for a plain
 * user message) and, for a video, whether its compression has finished.
 */
class MediaMessageQueueData(
    @SerializedName("mediaUri")
    @Expose
    private val mediaUri: String?,
    @SerializedName("caption")
    @Expose
    private val caption: String?,
    @SerializedName("key")
    @Expose
    private val key: String?,
    @SerializedName("contentType")
    @Expose
    private val contentType: String?,
    @SerializedName("metadata")
    @Expose
    private val metadata: MediaMetaData?,
    @SerializedName("associatedParentMessageId")
    @Expose
    private val associatedParentMessageId: String?,
    @SerializedName("processed")
    @Expose
    private val processed: Boolean? = null
) : Serializable {
    fun getMediaUri(): String? = mediaUri

    fun getCaption(): String? = caption

    fun getKey(): String? = key

    fun getContentType(): String? = contentType

    fun getMetadata(): MediaMetaData? = metadata

    fun getAssociatedParentMessageId(): String? = associatedParentMessageId

    fun getProcessed(): Boolean? = processed
}
