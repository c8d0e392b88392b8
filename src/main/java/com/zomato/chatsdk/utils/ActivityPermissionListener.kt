/*
 * Handles the two buttons of a location-permission dialog shown from an Activity. On the primary
 * button, a true result opens this app's system settings page, but only while the activity is
 * still alive. A false result asks again for fine location permission. Both buttons pass the
 * result on to the optional wrapped listener and record an analytics event.
 */
package com.zomato.chatsdk.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import payments.zomato.upibind.sushi.data.ChatEventTracker

class ActivityPermissionListener(private val activity: Activity, private val listener: PermissionUtils.DialogInteraction?) : PermissionUtils.DialogInteraction {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Starting an activity from a finishing or destroyed activity is skipped; the listener
            // is still told and the event is still tracked.
            activity.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val myAppSettings = Intent()
                    myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    myAppSettings.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(myAppSettings)
                }
            }
        } else {
            // The answer comes back to the activity's onRequestPermissionsResult under request
            // code 1.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
        listener?.onPermissionResult(granted)
        // The metadata value is "true" when the settings path was taken and "false" when the
        // permission was requested again.
        ChatEventTracker.trackEventWithMetadata("LOCATION_PERMISSION_DIALOG_PRIMARY_BUTTON_CLICKED", mapOf("VAR_IS_SETTINGS_BUTTON" to granted.toString()))

    }

    override fun onPermissionDenied() {
        ChatEventTracker.trackScreenEvent("LOCATION_PERMISSION_DIALOG_SECONDARY_BUTTON_CLICKED")
        listener?.onPermissionDenied()
    }
}
