package com.zomato.android.zcommons.permissions

import android.app.Activity

/** A runtime permission the user has just denied, and the activity that asked for it. */
open class PermissionData(
    val permission: String,
    val activity: Activity?
) {
    /**
     * Whether no explanation dialog is to be shown: the system may still ask again itself (the user declined
     * without "don't ask again"), or there is no activity to show it on.
     */
    open val isDialogSuppressed: Boolean
        get() = activity?.shouldShowRequestPermissionRationale(permission) ?: true

    /** The text of the explanation dialog. */
    open val message: String?
        get() = null
}
