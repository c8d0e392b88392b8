package com.application.zomato.notification

import android.content.Context
import com.application.zomato.app.HomeActivityHost
import com.zomato.notifications.NotificationCallback
import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.notification.channels.NotificationChannelProvider

/**
 * The app's side of the notifications kit, set at start: the context the kit hands push tokens on
 * with (FcmTokenSyncTask reads it as a [HomeActivityHost]).
 */
class AppNotificationCallback(override val context: Context) : NotificationCallback, HomeActivityHost

/** The app's notification channels, as the kit asks for them. */
class AppNotificationChannelManager : NotificationChannelManager {
    private val provider = object : NotificationChannelProvider {}

    override fun getChannelProvider(): NotificationChannelProvider = provider
}
