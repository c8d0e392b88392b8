package com.zomato.chatsdk.chatcorekit.init

/**
 * Result of a payload token call: the HTTP code (-1 when no response came back) and the token,
 * null when the call did not succeed.
 */
data class ChatSdkFetchPayloadTokenData(
    val httpCode: Int,
    val payloadToken: String?
)
