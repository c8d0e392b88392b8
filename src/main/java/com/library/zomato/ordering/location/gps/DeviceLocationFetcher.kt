package com.library.zomato.ordering.location.gps

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.library.zomato.ordering.location.LocationFetchCallback

/**
 * Fetches the device location once through the fused location provider and hands it to
 * [callback]; failures go to [errorCallback] and to [LocationFetchCallback.onLocationFetchFailed].
 * Locations that arrive while no fetch is running are kept in [cachedLocations] and delivered on
 * the next fetch.
 */
class DeviceLocationFetcher(
    private val callback: LocationFetchCallback,
    private val errorCallback: LocationFetchErrorCallback
) {
    var fusedLocationClient: FusedLocationProviderClient? = null

    val cachedLocations: MutableList<Location> = ArrayList()

    private var isFetchingLocation = false

    /** The device's location mode (Settings.Secure.LOCATION_MODE_*) as last read by the caller. */
    var currentLocationMode: Int = 0

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { onLocationFetched(it) }
        }
    }

    fun setFetchingLocation(fetching: Boolean) {
        isFetchingLocation = fetching
    }

    fun isFetchingLocation(): Boolean = isFetchingLocation

    /** Creates the provider client for the activity and asks for one fresh location. */
    fun requestLocationUpdates(activity: FragmentActivity) {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        }
        setFetchingLocation(true)
        requestLocationUpdate()
    }

    /** Asks the provider for a single high-accuracy update; without a client the fetch fails. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdate() {
        val client = fusedLocationClient
        if (client == null) {
            onLocationUnavailable()
            return
        }
        try {
            val request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
                .setInterval(1000L)
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            onLocationUnavailable()
        }
    }

    /**
     * Fetches the device location again with the client made by [requestLocationUpdates]; a
     * location cached meanwhile is delivered at once instead.
     */
    fun fetchLocation() {
        if (cachedLocations.isNotEmpty()) {
            deliverCachedLocations()
            return
        }
        setFetchingLocation(true)
        requestLocationUpdate()
    }

    /** A location arrived: delivered at once while fetching, cached otherwise. */
    fun onLocationFetched(location: Location) {
        if (!isFetchingLocation) {
            cachedLocations.add(location)
            return
        }
        setFetchingLocation(false)
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        callback.onLocationReceived(location)
    }

    /** Delivers the newest cached location and clears the cache. */
    fun deliverCachedLocations() {
        val latest = cachedLocations.lastOrNull() ?: return
        cachedLocations.clear()
        setFetchingLocation(true)
        onLocationFetched(latest)
    }

    /** The provider reported success without a result: one more update is requested. */
    fun onLocationSuccess() {
        if (isFetchingLocation) {
            requestLocationUpdate()
        }
    }

    /** No permission, GPS off, or no provider: the fetch ends with an error. */
    fun onLocationUnavailable() {
        setFetchingLocation(false)
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        errorCallback.onLocationFetchError(ERROR_LOCATION_UNAVAILABLE)
        callback.onLocationFetchFailed(ERROR_LOCATION_UNAVAILABLE)
    }

    companion object {
        const val ERROR_LOCATION_UNAVAILABLE = "location_unavailable"
    }
}
