package com.zomato.notifications.notification.parser

import android.content.Context

/** Reads incoming push payloads for the host that [callback] stands for. */
class NotificationParser(
    val context: Context,
    val callback: NotificationParserCallback
)
