package com.zomato.chatsdk.chatcorekit.network.response

/**
 * State of a chat API call. INIT is the state before the call has started; LOGOUT_USER_ERROR
 * means the server no longer accepts the user's credentials.
 */
enum class ChatCoreApiStatus {
    INIT,
    LOADING,
    SUCCESS,
    ERROR,
    LOGOUT_USER_ERROR
}
