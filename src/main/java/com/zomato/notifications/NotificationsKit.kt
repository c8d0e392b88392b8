/*
 * Holds the context, callback and channel manager for notifications, reachable through a static
 * instance slot that stays null until assigned. The notification processor is built lazily on
 * first use from a parser over the context and callback, plus the manager's channel provider.
 */
package com.zomato.notifications

import android.content.Context
import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.notification.parser.NotificationParser
import com.zomato.notifications.notification.parser.NotificationProcessor

class NotificationsKit(
        val context: Context,
        val notificationCallback: NotificationCallback,
        val channelManager: NotificationChannelManager
) {
    val notificationController by lazy {
        NotificationProcessor(NotificationParser(context, notificationCallback), channelManager.getChannelProvider())
    }

    companion object {
        @JvmField
        var instance: NotificationsKit? = null
    }
}
