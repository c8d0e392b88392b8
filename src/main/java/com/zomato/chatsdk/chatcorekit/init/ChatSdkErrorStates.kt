package com.zomato.chatsdk.chatcorekit.init

/**
 * Full page error states the chat screens can show.
 */
enum class ChatSdkErrorStates {
    FORBIDDEN_PAGE,
    RETRY_EXCEEDED,
    NO_INTERNET_STATE,
    SOMETHING_WENT_WRONG
}
