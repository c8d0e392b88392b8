package com.library.zomato.ordering.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zomato.commons.common.SingleLiveEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fetches the device location for screens that have no activity at hand (home's view model): every
 * callback waiting when a fix arrives hears it, until it removes itself. What is known about the
 * device location so far is kept in [locationState].
 */
class DeviceLocationHelper {

    /** The device location as the app knows it. */
    class LocationState {
        /** The last fix fetched here; 0 before any. */
        var latitude: Double = 0.0
        var longitude: Double = 0.0

        /** The location sent with the login, when the user just logged in. */
        var loginLocation: Location? = null

        /** The location known when the app started. */
        var splashLocation: Location? = null

        /** Set when the user picked a location while a fresh fix was still on its way. */
        var locationSelectedBeforeRefresh: Boolean = false

        /** Fires when a fresh fix replaced a cached location that was too far off. */
        val locationRefreshEvent = SingleLiveEvent<Void?>()
    }

    val locationState = LocationState()

    private val callbacks = CopyOnWriteArrayList<LocationFetchCallback>()

    private var isFetching = false

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation
            if (location != null) onLocationFetched(location) else onFetchFailed("location_unavailable")
        }
    }

    /**
     * Asks for one fresh fix; [callback] hears it (or the failure). Without location permission the
     * fetch fails at once.
     */
    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation(callback: LocationFetchCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
        if (!LocationFacade.hasLocationPermission) {
            onFetchFailed("permission_denied")
            return
        }
        if (isFetching) return
        isFetching = true
        try {
            val client = LocationServices.getFusedLocationProviderClient(com.library.zomato.ordering.utils.AppUtils.getAppContext())
            val request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
                .setInterval(1000L)
            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            onFetchFailed("permission_denied")
        }
    }

    /** [callback] hears no more fixes. */
    fun removeLocationCallback(callback: LocationFetchCallback) {
        callbacks.remove(callback)
    }

    private fun onLocationFetched(location: Location) {
        isFetching = false
        locationState.latitude = location.latitude
        locationState.longitude = location.longitude
        LocationFacade.instance.onDeviceLocationChanged(location)
        callbacks.forEach { it.onLocationReceived(location) }
    }

    private fun onFetchFailed(errorType: String?) {
        isFetching = false
        callbacks.forEach { it.onLocationFetchFailed(errorType) }
    }
}
