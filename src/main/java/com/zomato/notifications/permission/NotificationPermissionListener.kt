package com.zomato.notifications.permission

/** Hears how a request for the notification permission ended. */
interface NotificationPermissionListener {
    fun onGranted() {}

    fun onDenied() {}

    /** The system will not prompt again until the user is told why; the host explains it. */
    fun onRationaleRequired() {}

    /** The user closed the app's permission dialog without choosing. */
    fun onCloseClicked() {}

    /** The user was sent to the app's settings page to allow notifications there. */
    fun routeToSettingsPage() {}
}
