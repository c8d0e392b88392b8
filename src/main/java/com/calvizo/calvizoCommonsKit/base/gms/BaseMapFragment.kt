package com.calvizo.calvizoCommonsKit.base.gms

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.zomato.crystal.data.MapMarkerData

/**
 * A map screen of the kits: the map once it is ready ([map]), the user's location marker, and the
 * two markers (primary and secondary) whose info windows a marker tap shows. When the camera
 * settles, the info window of [infoWindowMarker] is re-anchored beside its marker, clear of the
 * screen's edges and of [topOffset].
 */
open class BaseMapFragment : SupportMapFragment(), OnMapReadyCallback {

    var map: GoogleMap? = null

    /** The marker at the user's location. */
    var locationMarker: Marker? = null

    /** The view drawn as [locationMarker], and the info window's view. */
    var markerView: View? = null
    var infoView: View? = null

    /** What covers the top of the map, in px. */
    var topOffset: Int = 0

    /** The marker whose info window shows, and that window's anchor on it as last set. */
    var infoWindowMarker: Marker? = null
    var infoWindowAnchorU: Float = 0f
    var infoWindowAnchorV: Float = 0f

    /** The two markers of the map and their data; a marker tap shows the secondary one's window first. */
    var primaryData: MapMarkerData? = null
    var primaryMarker: Marker? = null
    var secondaryData: MapMarkerData? = null
    var secondaryMarker: Marker? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
    }

    override fun onDestroyView() {
        locationMarker = null
        infoWindowMarker = null
        primaryMarker = null
        secondaryMarker = null
        map = null
        super.onDestroyView()
    }
}
