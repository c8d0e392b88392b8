/*
 * Failure handler for a last-known-location fetch. It reports the location as unavailable to the
 * listener, then tracks how long the fetch took before failing.
 */
package com.zomato.chatsdk.utils

import com.google.android.gms.tasks.OnFailureListener
import payments.zomato.upibind.sushi.data.ChatEventTracker

class LastLocationFailureListener(
    private val listener: LocationUtils.LocationListener2,
    private val startTime: Long
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        listener.onUnavailable()
        val endTime = System.currentTimeMillis()
        // Elapsed milliseconds since the fetch began, sent as a string; a start of 1000 and a
        // failure at 1450 send "450".
        val metaData = mapOf("time_taken" to (endTime - startTime).toString())
        ChatEventTracker.trackEventWithMetadata(
            "LOCATION_LAST_LOCATION_FETCH_FAILED",
            metaData
        )
    }
}
