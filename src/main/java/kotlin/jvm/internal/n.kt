package kotlin.jvm.internal

import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderResponseData
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.helpers.ChatTimeFormatter
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.utils.ChatColorConfig
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The program's own chat helpers (merged into this package by the shrinker): timeLabel builds the
 * time label a chat bubble shows under its message, for example "4:05 PM"; headerData turns a
 * header the server sent into the data of a chat screen's header view; inputBoxConfig turns the
 * input box colours of the chat's colour config into the input box's own config.
 */
object n {
    /** The label for the time a message was sent; no timestamp gives no label. */
    @JvmStatic
    fun timeLabel(timestamp: Long?): TextData? =
        timestamp?.let { TextData(ChatTimeFormatter.formatTime(it)) }

    /** The header view's data for [header]: its texts, picture, and icons with their actions. */
    @JvmStatic
    fun headerData(header: ChatHeaderResponseData): ChatHeaderType1Data =
        ChatHeaderType1Data(
            header.title,
            header.subtitle,
            header.image,
            header.rightIcons?.map { ActionableIcon(it.icon, it.action) }
        )

    /** The input box's config for [colors]; no colours give no config. */
    @JvmStatic
    fun inputBoxConfig(colors: ChatColorConfig.InputBoxColor?): MessageInputSnippet.SnippetConfig? =
        colors?.let { MessageInputSnippet.SnippetConfig(it.bgColor, it.previewIconColor) }
}
