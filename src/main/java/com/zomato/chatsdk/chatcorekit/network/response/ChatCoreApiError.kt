package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * Failure of a chat API call: the HTTP code (null when no response came back), a message and,
 * when the server sent one, its parsed error body.
 */
data class ChatCoreApiError(
    val code: Int? = null,
    val message: String? = null,
    val backendErrorResponse: BaseErrorResponse? = null
) : Serializable
