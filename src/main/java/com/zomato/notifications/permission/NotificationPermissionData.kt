package com.zomato.notifications.permission

/** A request to ask the user for the notification permission. */
data class NotificationPermissionData(
    val dialogType: NotificationDialogType = NotificationDialogType.CUSTOM,
    val permissionListener: NotificationPermissionListener? = null
)
