package com.zomato.android.zcommons.permissions

/** Hears what the user does with the explanation dialog of a denied permission. */
interface PermissionDialogListener {
    fun onGrantClicked()
    fun onSettingsClicked()
    fun onDialogDismissed()
    fun onDialogShown()
    fun onRetryClicked()
}
