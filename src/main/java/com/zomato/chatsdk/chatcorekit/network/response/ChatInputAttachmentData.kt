package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Content of a "media" form field: the buttons that pick files to attach, how many files it takes
 * (with the text shown once that many are picked, holding a %d for the count), the video length
 * limits, and the files picked so far, which are never sent by the server.
 */
class ChatInputAttachmentData(
    @SerializedName("attachment_buttons")
    @Expose
    val attachmentButtons: List<AttachmentButton>? = null,
    @SerializedName("max_upload_count")
    @Expose
    val maxUploadCount: Int? = null,
    @SerializedName("max_upload_count_breached_text")
    @Expose
    val maxUploadCountBreachedText: String? = null,
    @SerializedName("video_config")
    @Expose
    val videoConfig: VideoConfig? = null
) : ChatInputFieldData() {

    @Transient
    var selectedFiles: ArrayList<MediaFileUploadData>? = null

    /** How many more files may be picked when [maxCount] is the limit; never below 0. */
    fun getRemainingSelectableCount(maxCount: Int): Int =
        (maxCount - (selectedFiles?.size ?: 0)).coerceAtLeast(0)

    /** Empty until a file has been uploaded. */
    override fun isEmpty(): Boolean = selectedFiles?.none { it.status == UploadStatus.UPLOADED } ?: true

    /** Valid once something is uploaded and no file is still on its way or failed. */
    override val isValid: Boolean
        get() = !isEmpty() && selectedFiles?.all { it.status == UploadStatus.UPLOADED } == true

    /** One button of the field and the chat action its tap runs. A button without text is not shown. */
    class AttachmentButton(
        @SerializedName("button")
        @Expose
        val button: ButtonData? = null,
        @SerializedName("action")
        @Expose
        val buttonAction: ChatBaseAction? = null
    ) : Serializable
}
