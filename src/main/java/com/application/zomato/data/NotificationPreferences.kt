package com.application.zomato.data

import java.io.Serializable

/** The user's notification settings response, cached whole under "NOTIFICATIONSETTINGS". */
class NotificationPreferences : Serializable
