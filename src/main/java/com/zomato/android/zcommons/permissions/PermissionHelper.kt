package com.zomato.android.zcommons.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Permission checks made from fragments. */
object PermissionHelper {

    const val REQUEST_CODE_CONTACTS = 11

    /** Whether the contacts may be read; when not, asks for the permission (the fragment hears the answer). */
    @JvmStatic
    fun checkContactsPermission(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (fragment.isAdded) fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS)
        return false
    }
}
