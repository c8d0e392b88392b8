package com.zomato.crystal.view

import com.google.android.gms.maps.model.Marker
import com.zomato.crystal.data.MapInfoWindowData

/** A marker drawn on the tracking map with the info window data it shows when tapped. */
class CrystalMapMarker(
    val marker: Marker?,
    private val infoWindowData: MapInfoWindowData?
) {
    fun getInfoWindowData(): MapInfoWindowData? = infoWindowData
}
