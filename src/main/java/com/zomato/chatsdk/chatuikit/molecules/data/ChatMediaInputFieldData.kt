package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A form field where the user attaches files: its id and title, the buttons that pick files,
 * the error shown under it, and the files picked so far with their upload state.
 */
data class ChatMediaInputFieldData(
    override val id: String?,
    val title: TextData?,
    val attachmentButtons: List<ChatMediaInputButtonData>?,
    var errorText: TextData? = null
) : ChatBaseInput {
    var mediaFiles: List<MediaFileUploadData>? = null
}
