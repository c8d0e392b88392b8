package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.channels.NotificationChannelProvider

/** Turns parsed push payloads into notifications, on the channels that [channelProvider] gives. */
class NotificationProcessor(
    val parser: NotificationParser,
    val channelProvider: NotificationChannelProvider
)
