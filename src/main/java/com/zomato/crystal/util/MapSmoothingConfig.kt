package com.zomato.crystal.util

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.zomato.commons.ZLatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * State shared by the rider marker animations of the tracking map: whether the map is being
 * smoothed, whether a zoom or a frame update is in progress, and the marker's last heading.
 */
object MapSmoothingConfig {

    /** Set from the map data of each response; the marker then glides and the camera follows it. */
    @JvmStatic
    var shouldSmoothenMap: Boolean = false

    /** True while a camera zoom runs; the marker animation clears it when it ends. */
    @JvmStatic
    var isZooming: Boolean = false

    /** True while one animation frame moves the marker, so overlapping frames are dropped. */
    @JvmStatic
    var isUpdating: Boolean = false

    /** The marker's last heading in degrees, 0 to 359. */
    @JvmStatic
    var lastAngle: Float = 0f

    /** The initial compass heading from [from] to [to], in degrees from north, -180 to 180. */
    @JvmStatic
    fun bearing(from: ZLatLng, to: ZLatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return Math.toDegrees(atan2(y, x))
    }

    /**
     * Centres the camera on [target] at [zoom]. With [followBearing] the map also turns to the
     * marker's last heading, so the rider keeps pointing up the screen.
     */
    @JvmStatic
    fun buildCameraUpdate(target: ZLatLng, zoom: Float, followBearing: Boolean): CameraUpdate {
        if (!followBearing) {
            return CameraUpdateFactory.newLatLngZoom(target.toLatLng(), zoom)
        }
        val position = CameraPosition.Builder()
            .target(target.toLatLng())
            .zoom(zoom)
            .bearing(lastAngle)
            .build()
        return CameraUpdateFactory.newCameraPosition(position)
    }
}
