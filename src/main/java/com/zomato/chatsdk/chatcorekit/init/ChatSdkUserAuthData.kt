package com.zomato.chatsdk.chatcorekit.init

/**
 * Chat user credentials returned by the access token call.
 */
data class ChatSdkUserAuthData(
    val token: String?,
    val clientId: String?,
    val userId: String?,
    val displayName: String?
)
