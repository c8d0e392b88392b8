package com.zomato.commons

import java.io.Serializable

/** A point on the map, in degrees. */
data class ZLatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
) : Serializable
