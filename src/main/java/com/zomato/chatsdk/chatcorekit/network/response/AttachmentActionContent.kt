package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a "media" action, the tap on an attachment button of a form: where the files come
 * from ("file", "gallery" or "camera") and which MIME types may be picked (images when missing).
 */
data class AttachmentActionContent(
    @SerializedName("upload_method")
    @Expose
    val uploadMethod: String? = null,
    @SerializedName("allowed_media_types")
    @Expose
    val allowedMediaTypes: List<String>? = null
) : Serializable
