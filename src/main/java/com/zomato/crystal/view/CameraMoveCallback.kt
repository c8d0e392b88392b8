/*
 * When a camera move finishes, tells the map fragment that the marker reached targetLocation; a
 * cancelled move reports nothing.
 */
package com.zomato.crystal.view

import com.google.android.gms.maps.GoogleMap
import com.zomato.crystal.data.MapMarkerData

class CameraMoveCallback(
    private val mapFragment: CrystalMapFragment,
    private val targetLocation: MapMarkerData,
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        mapFragment.onMarkerMoveFinished(targetLocation)
    }

    override fun onCancel() {}
}
