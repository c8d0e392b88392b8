package com.zomato.android.zcommons.permissions

import android.app.Activity

/** A denied permission whose explanation dialog takes its buttons' colour from [primaryColor]. */
open class PermissionDialogData(
    permission: String,
    val primaryColor: Int,
    activity: Activity?
) : PermissionData(permission, activity)
