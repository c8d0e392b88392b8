/*
 * Fragment counterpart of the activity permission listener. A true result opens this app's details
 * page in system settings through the host activity. A false result does nothing locally. Both
 * results and denials always go on to the required wrapped listener, and no analytics are recorded
 * here.
 */
package com.zomato.chatsdk.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

class FragmentPermissionListener(private val fragment: Fragment, private val listener: PermissionUtils.DialogInteraction) :
    PermissionUtils.DialogInteraction {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // The activity is null when the fragment is not attached; the settings launch is then
            // skipped, but the listener below is still told.
            fragment.activity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val myAppSettings = Intent()
                    myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    myAppSettings.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(myAppSettings)
                }
            }
        }
        listener.onPermissionResult(granted)
    }

    override fun onPermissionDenied() {
        listener.onPermissionDenied()
    }
}
