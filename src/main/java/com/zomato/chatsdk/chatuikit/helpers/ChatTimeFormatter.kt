package com.zomato.chatsdk.chatuikit.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and times of chat messages as the user reads them, for example "14 Dec 2026" and "4:05 PM". */
object ChatTimeFormatter {
    @JvmStatic
    fun formatDate(timestamp: Long): String = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date(timestamp))

    @JvmStatic
    fun formatTime(timestamp: Long): String = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(timestamp))
}
