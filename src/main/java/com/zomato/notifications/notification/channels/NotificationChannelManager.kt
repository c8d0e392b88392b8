package com.zomato.notifications.notification.channels

/** Keeps the app's notification channels; the host gives one to NotificationsKit. */
interface NotificationChannelManager {
    fun getChannelProvider(): NotificationChannelProvider
}
