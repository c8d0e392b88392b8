package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zomato.commons.helpers.ResourceHelper

/**
 * Checks and requests runtime permissions; [DialogInteraction] hears the outcome.
 */
object PermissionUtils {

    /** Hears whether a permission was granted. */
    fun interface DialogInteraction {
        fun onPermissionResult(granted: Boolean)
    }

    private fun granted(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationPermissionGranted(context: Context?): Boolean = RuntimePermissionUtils.isLocationPermissionGranted(context)

    /** Whether the app holds [permission], asked from [fragment]'s context (false when it is detached). */
    @JvmStatic
    fun isPermissionGranted(fragment: Fragment?, permission: String?): Boolean =
        permission != null && granted(fragment?.context, permission)

    @JvmStatic
    fun hasLocationPermission(): Boolean = isLocationPermissionGranted(ResourceHelper.context)

    /** Whether location may be read; when not and [request] is true, asks for it. */
    @JvmStatic
    fun checkLocationPermission(activity: Activity?, request: Boolean): Boolean {
        if (isLocationPermissionGranted(activity)) return true
        if (request) RuntimePermissionUtils.requestLocationPermission(activity)
        return false
    }

    /** Asks for location; [interaction] hears at once when it is already granted. */
    @JvmStatic
    fun requestLocationPermission(activity: Activity?, interaction: DialogInteraction?) {
        if (isLocationPermissionGranted(activity)) {
            interaction?.onPermissionResult(true)
            return
        }
        RuntimePermissionUtils.requestLocationPermission(activity)
    }

    @JvmStatic
    fun hasVideoPermissions(activity: Activity?): Boolean =
        granted(activity, Manifest.permission.CAMERA) && granted(activity, Manifest.permission.RECORD_AUDIO)

    /** After a denial: unless the system may still ask again, explains the need and leads to the settings. */
    @JvmStatic
    fun handlePermissionDenied(data: PermissionData, activity: Activity?, requestCode: Int, listener: PermissionDialogListener?) {
        if (!data.isDialogSuppressed) PermissionDialogHelper.showDialog(data, activity ?: data.activity, requestCode, listener)
    }

    /** As above, from [host] (a fragment or activity); [showDialog] false only reports the denial. */
    @JvmStatic
    fun handlePermissionDenied(data: PermissionData, host: Any?, requestCode: Int, showDialog: Boolean, listener: PermissionDialogListener?) {
        val activity = (host as? androidx.fragment.app.Fragment)?.activity ?: host as? Activity ?: data.activity
        if (showDialog) handlePermissionDenied(data, activity, requestCode, listener) else listener?.onDialogDismissed()
    }
}
