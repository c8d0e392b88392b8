package com.zomato.chatsdk.chatcorekit.network.request

/**
 * How an issue is started: a new one, or the closed one started again. The entry's name is the
 * value sent to the server.
 */
enum class SupportedActionTypes {
    start,
    restart
}
