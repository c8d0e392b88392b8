package com.zomato.chatsdk.notification

import android.app.NotificationManager
import android.content.Context
import com.zomato.chatsdk.init.ChatSdk
import payments.zomato.upibind.sushi.data.ChatEventTracker

/** The chat's notifications in the status bar. */
object ChatNotificationHelper {

    /** The extra a chat notification carries with the id of its conversation. */
    const val EXTRA_CONVERSATION_ID = "conversation_id"

    /**
     * Takes away the notifications of [conversationId], the ones tagged with it or carrying it
     * as [EXTRA_CONVERSATION_ID], once that chat is open.
     */
    @JvmStatic
    fun clearNotifications(conversationId: String) {
        try {
            val manager = ChatSdk.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            manager.activeNotifications.forEach { status ->
                val extraId = status.notification?.extras?.get(EXTRA_CONVERSATION_ID)?.toString()
                if (status.tag == conversationId || extraId == conversationId) {
                    manager.cancel(status.tag, status.id)
                }
            }
        } catch (e: Exception) {
            ChatEventTracker.logException(e, true)
        }
    }
}
