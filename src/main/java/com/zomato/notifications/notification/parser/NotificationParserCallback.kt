package com.zomato.notifications.notification.parser

/** The host's side of notification parsing; the host passes itself to [NotificationParser]. */
interface NotificationParserCallback
