package com.zomato.commons

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/** A point on the map, in degrees. */
data class ZLatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
) : Serializable {

    /** The point of the maps library's [latLng]. */
    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    /** This point as the maps library's LatLng. */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
