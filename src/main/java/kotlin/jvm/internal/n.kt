package kotlin.jvm.internal

import com.zomato.chatsdk.chatuikit.helpers.ChatTimeFormatter
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The program's own chat helpers (merged into this package by the shrinker): d builds the time
 * label a chat bubble shows under its message, for example "4:05 PM".
 */
object n {
    /** The label for the time a message was sent; no timestamp gives no label. */
    @JvmStatic
    fun d(timestamp: Long?): TextData? =
        timestamp?.let { TextData(ChatTimeFormatter.formatTime(it)) }
}
