package com.zomato.chatsdk.chatuikit.atoms.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * A button inside a chat form: its icons, text and font, colours, and the action a tap runs.
 */
data class ChatFormButtonData(
    val prefixIcon: IconData?,
    val text: String?,
    val color: ColorData?,
    val font: TextSizeData? = null,
    val suffixIcon: IconData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val buttonAction: ChatBaseAction? = null
) : Serializable
