package com.zomato.chatsdk.chatuikit.rv.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A text field of a chat form: its title and hint, the keyboard type, whether it can be edited,
 * the text typed so far, the box's height in lines, and the error and help texts shown under it.
 */
data class ChatInputTextViewData(
    override val id: String?,
    val title: TextData?,
    val hint: TextData?,
    val inputType: String?,
    val isDisabled: Boolean?,
    var valueText: String?,
    val minLines: Int?,
    val maxLines: Int?,
    var errorText: TextData? = null,
    val helpText: TextData? = null
) : Serializable, ChatBaseInput
