package com.zomato.chatsdk.chatcorekit.utils

/**
 * Ids of the chat the user is in now: the conversation, the server session and the session the
 * current screen was opened with.
 */
class ChatCoreData {
    private var _conversationId: String? = null
    private var _sessionId: String? = null

    val conversationId: String?
        get() = _conversationId

    val sessionId: String?
        get() = _sessionId

    var currentActivitySessionId: String? = null

    fun setConversationId(conversationId: String?) {
        _conversationId = conversationId
    }

    fun setSessionId(sessionId: String?) {
        _sessionId = sessionId
    }
}
