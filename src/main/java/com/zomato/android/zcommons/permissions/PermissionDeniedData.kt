package com.zomato.android.zcommons.permissions

import android.app.Activity

/** A denied permission with the [message] that explains why the app needs it. */
open class PermissionDeniedData(
    permission: String,
    activity: Activity?,
    private val deniedMessage: String?
) : PermissionData(permission, activity) {
    override val message: String?
        get() = deniedMessage
}
