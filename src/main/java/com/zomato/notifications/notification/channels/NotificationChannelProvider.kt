package com.zomato.notifications.notification.channels

/** Gives the notification channels that notifications are posted on. */
interface NotificationChannelProvider
