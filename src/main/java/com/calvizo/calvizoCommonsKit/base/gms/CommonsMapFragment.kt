package com.calvizo.calvizoCommonsKit.base.gms

import com.google.android.gms.maps.GoogleMap

/** A [BaseMapFragment] that tells [mapLoadedCallback] once its map's tiles have loaded. */
open class CommonsMapFragment : BaseMapFragment() {

    var mapLoadedCallback: GoogleMap.OnMapLoadedCallback? = null

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        googleMap.setOnMapLoadedCallback { mapLoadedCallback?.onMapLoaded() }
    }
}
