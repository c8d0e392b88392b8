package com.zomato.crystal.data

/**
 * The type of the chat opened last from the tracking page ("messaging" for a chat with the delivery
 * partner); null when no chat was opened.
 */
object ChatTypeConfig {
    @JvmStatic
    var chatType: String? = null
}
