package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of an attachment action: whether files come from the gallery or the camera, how many
 * may be sent, which media types and, for videos, the length limits in millis. A missing value
 * leaves the chat's configured default in force.
 */
data class FileUploadActionContent(
    @SerializedName("upload_method")
    @Expose
    val uploadMethod: String? = null,
    @SerializedName("min_upload_count")
    @Expose
    val minUploadCount: Int? = null,
    @SerializedName("max_upload_count")
    @Expose
    val maxUploadCount: Int? = null,
    @SerializedName("media_types")
    @Expose
    val mediaTypes: List<String>? = null,
    @SerializedName("max_duration")
    @Expose
    val maxDuration: Long? = null,
    @SerializedName("min_duration")
    @Expose
    val minDuration: Long? = null,
    @SerializedName("pillId")
    @Expose
    val pillId: Int? = null
) : Serializable
