package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Content of a "media" form field: the buttons that pick files to attach.
 */
class ChatInputAttachmentData(
    @SerializedName("attachment_buttons")
    @Expose
    val attachmentButtons: List<AttachmentButton>? = null
) : ChatInputFieldData() {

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
