/*
 * Builds an alert dialog from the denied permission's message, falling back to a generic error
 * string when it has none. Its OK button tells the listener and then opens the app's system
 * settings page, while cancel only closes it. Dismissal is also passed on to the listener.
 */
package com.zomato.android.zcommons.permissions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

/**
 * Shows, after a permission was denied for good, a dialog that explains why it is needed and leads to the
 * app's settings page where it can be granted.
 */
object PermissionDialogHelper {

    @JvmStatic
    fun showDialog(data: PermissionData, activity: Activity?, requestCode: Int, listener: PermissionDialogListener?) {
        // When the activity is missing or going away, no dialog is shown and the listener hears
        // nothing.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val dialog = AlertDialog.Builder(activity)
            .setMessage(data.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onSettingsClicked()
                openAppSettings(activity)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { listener?.onDialogDismissed() }
            .create()
        // Button colours are set when the dialog is shown because getButton can return null before
        // that, and a colour of 0 keeps the theme's colours.
        if (data is PermissionDialogData && data.primaryColor != 0) {
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(data.primaryColor)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(data.primaryColor)
            }
        }
        dialog.show()
        listener?.onDialogShown()
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
