package com.zomato.android.locationkit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Stores the ready map on the fragment's [CustomMapView], then hands it to [callback]. */
class MapReadyCallbackWrapper(
    private val fragment: CustomMapFragment,
    private val callback: OnMapReadyCallback?
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        fragment.mapView.googleMap = map
        callback?.onMapReady(map)
    }
}
