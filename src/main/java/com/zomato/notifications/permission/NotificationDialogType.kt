package com.zomato.notifications.permission

/** How to ask for the notification permission: the system prompt, or the app's own dialog first. */
enum class NotificationDialogType {
    SYSTEM,
    CUSTOM
}
