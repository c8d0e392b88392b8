/*
 * Failure handler for a location-settings check. A resolvable failure is turned into the system
 * prompt that lets the user fix the settings, shown on the given activity. Any other failure, or a
 * failure to show the prompt, is only logged.
 */
package com.zomato.chatsdk.utils

import android.app.Activity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.zomato.chatsdk.baseClasses.SessionTrackingActivity
import payments.zomato.upibind.sushi.data.ChatEventTracker

class LocationSettingsFailureListener(sessionActivity: SessionTrackingActivity) : OnFailureListener {
    private val activity: Activity = sessionActivity
    /**
     * The prompt's outcome comes back to the activity's onActivityResult under request code 2.
     */
    private val requestCode = 2
    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            try {
                // Starting the resolution can itself throw; that exception is logged instead of
                // escaping the Play services callback.
                e.startResolutionForResult(activity, requestCode)
            } catch (e2: Exception) {
                ChatEventTracker.logException(e2, true)
            }
        } else {
            ChatEventTracker.logException(e, true)
        }
    }
}
