package com.zomato.notifications.permission

/** Asks the screen to show the notification permission dialog. */
class NotificationPermissionEvent(val permissionData: NotificationPermissionData?)
