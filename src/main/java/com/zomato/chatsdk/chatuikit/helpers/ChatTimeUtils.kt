package com.zomato.chatsdk.chatuikit.helpers

/** Time helpers of the chat window. */
object ChatTimeUtils {
    /** "<date> • <time>" of a message time in epoch millis. */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String =
        ChatTimeFormatter.formatDate(timestamp) + " \u2022 " + ChatTimeFormatter.formatTime(timestamp)
}
