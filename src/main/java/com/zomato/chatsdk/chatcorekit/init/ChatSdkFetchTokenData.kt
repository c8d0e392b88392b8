package com.zomato.chatsdk.chatcorekit.init

/**
 * Result of an access token call: the HTTP code (-1 when no response came back) and the auth data,
 * null when the call did not succeed.
 */
data class ChatSdkFetchTokenData(
    val httpCode: Int,
    val userAuthData: ChatSdkUserAuthData?
)
