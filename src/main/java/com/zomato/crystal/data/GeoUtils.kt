package com.zomato.crystal.data

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Distances on the earth's surface, for the rider's route on the tracking map. */
object GeoUtils {
    private const val EARTH_RADIUS_METERS = 6371009.0

    /** Great-circle (haversine) distance between the two points, in metres. */
    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Double {
        val fromLatitude = Math.toRadians(from.latitude)
        val toLatitude = Math.toRadians(to.latitude)
        val halfDeltaLatitude = (toLatitude - fromLatitude) / 2
        val halfDeltaLongitude = Math.toRadians(to.longitude - from.longitude) / 2
        val h = sin(halfDeltaLatitude) * sin(halfDeltaLatitude) +
            cos(fromLatitude) * cos(toLatitude) * sin(halfDeltaLongitude) * sin(halfDeltaLongitude)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }
}
