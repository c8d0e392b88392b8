package com.zomato.chatsdk.activities

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * On a location result, stops further updates and, if a location was requested, moves the map to it.
 */
class ShareLocationUpdateCallback(val shareLocationActivity: ChatSdkShareLocationActivity) :
    LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        // Only the newest location is used; an empty result changes nothing.
        val location: Location? = locationResult.locations.lastOrNull()

        location?.let {
            // Updates are removed at the first location, making this a one-shot request, and the
            // requested flag clears even when the map did not move.
            shareLocationActivity.locationCallback?.let {
                shareLocationActivity.fusedLocationClient?.removeLocationUpdates(it)
            }
            if (shareLocationActivity.isLocationRequested) {
                ChatSdkShareLocationActivity.moveMapToLocation(shareLocationActivity, it)
            }
            shareLocationActivity.isLocationRequested = false
        }
    }
}
