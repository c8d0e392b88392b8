package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Checks and requests runtime permissions (location, camera, storage, audio, calls).
 */
object RuntimePermissionUtils {

    const val REQUEST_CODE_LOCATION = 3
    const val REQUEST_CODE_CAMERA = 4
    const val REQUEST_CODE_STORAGE = 5
    const val REQUEST_CODE_CALL = 7
    const val REQUEST_CODE_CONTACTS = 8

    /** The location permissions the app asks for. */
    @JvmStatic
    val permissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun granted(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationPermissionGranted(context: Context?): Boolean = permissions.any { granted(context, it) }

    @JvmStatic
    fun requestLocationPermission(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_LOCATION)
    }

    @JvmStatic
    fun requestCameraPermission(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
    }

    /**
     * Whether storage may be written; when not and [request] is true, asks for it. [rationaleRes] is the text
     * explaining why (shown by the system dialog's caller).
     */
    @JvmStatic
    fun checkStoragePermission(activity: Activity?, request: Boolean, rationaleRes: Int): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= 33) return true
        if (granted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return true
        if (request && activity != null) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_STORAGE)
        }
        return false
    }

    @JvmStatic
    fun hasAudioPermission(fragment: Fragment?): Boolean = granted(fragment?.context, Manifest.permission.RECORD_AUDIO)

    /**
     * Whether the app may record audio (the voice instructions the screen of [fragmentManager] records);
     * false without a screen.
     */
    @JvmStatic
    fun isPermissionGranted(fragmentManager: androidx.fragment.app.FragmentManager?): Boolean {
        fragmentManager ?: return false
        val context = fragmentManager.fragments.firstNotNullOfOrNull { it.context }
            ?: com.zomato.commons.helpers.ResourceHelper.context
        return granted(context, Manifest.permission.RECORD_AUDIO)
    }

    @JvmStatic
    fun hasCallPermission(activity: Activity?): Boolean = granted(activity, Manifest.permission.CALL_PHONE)

    /** Whether calls may be placed; asks for the permission when not. */
    @JvmStatic
    fun checkCallPermission(activity: Activity?): Boolean {
        if (hasCallPermission(activity)) return true
        activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CODE_CALL) }
        return false
    }

    /** Opens the app's page in the system settings, where permissions can be granted. */
    @JvmStatic
    fun launchAppSettings(activity: Activity?) {
        activity ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /**
     * Whether the device's photos may be read (for uploading them); when not and [request] is true, asks
     * for it. [rationale], if given, is the text explaining why.
     */
    @JvmStatic
    fun checkPermission(activity: Activity?, request: Boolean, rationale: String?): Boolean {
        val permission = if (android.os.Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (granted(activity, permission)) return true
        if (request && activity != null) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE_STORAGE)
        }
        return false
    }

    /**
     * Whether [fragment] may read the contacts; when not, asks for them through the fragment, whose
     * result handler then goes on. [rootView] is the screen the request is made from.
     */
    @JvmStatic
    fun checkPermission(fragment: Fragment?, rootView: View?): Boolean {
        if (granted(fragment?.context ?: rootView?.context, Manifest.permission.READ_CONTACTS)) return true
        if (fragment?.isAdded == true) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS)
        }
        return false
    }
}
