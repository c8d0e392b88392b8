package com.zomato.chatsdk.notification

/** Notification tasks the chat window runs when a conversation's session arrives. */
object NotificationHelper {

    /** Takes away the status-bar notifications of [conversationId], if any are showing. */
    @JvmStatic
    fun removeNotificationIfExists(conversationId: String) {
        ChatNotificationHelper.clearNotifications(conversationId)
    }
}
