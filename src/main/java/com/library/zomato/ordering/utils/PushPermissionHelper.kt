package com.library.zomato.ordering.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zomato.commons.helpers.ResourceHelper

/** When the app may ask the user to allow push notifications. */
object PushPermissionHelper {

    /**
     * Notifications need a runtime permission from API 33 on, so a prompt is worth showing only
     * there and only while notifications are still off.
     */
    @JvmStatic
    fun isPromptEnabled(): Boolean {
        if (Build.VERSION.SDK_INT < 33) return false
        val manager = ResourceHelper.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            ?: return false
        return !manager.areNotificationsEnabled()
    }
}
