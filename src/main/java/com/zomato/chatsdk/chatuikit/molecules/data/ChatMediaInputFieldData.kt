package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A form field where the user attaches files: its id and title, the buttons that pick files,
 * and the error shown under it.
 */
data class ChatMediaInputFieldData(
    override val id: String?,
    val title: TextData?,
    val attachmentButtons: List<ChatMediaInputButtonData>?,
    var errorText: TextData? = null
) : ChatBaseInput
