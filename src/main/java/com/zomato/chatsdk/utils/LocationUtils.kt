/*
 * Shared location helpers built on Google Play services and LocationManager. One LocationRequest
 * is created once, when the object is first used. checkLocationSettings checks the device against
 * that request and hands any failure to LocationSettingsFailureListener, which may prompt the
 * user. getLastLocation asks a FusedLocationProviderClient for its cached fix and reports the
 * outcome through LocationListener2: either a location, or unavailable on a null fix, a failure or
 * a missing permission. isGpsEnabled is a separate check of whether the GPS provider is on.
 */
package com.zomato.chatsdk.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.chatsdk.baseClasses.SessionTrackingActivity
import payments.zomato.upibind.sushi.data.ChatEventTracker

object LocationUtils {

    /**
     * Public and mutable; if it is set to null, checkLocationSettings does nothing.
     */
    var locationRequest: LocationRequest? = null
    init {
        // Asks for updates every 1000 ms and accepts them as often as every 500 ms, with priority
        // value 100.
        val request = LocationRequest.create()
        request.setInterval(1000L)
        request.setFastestInterval(500L)
        ListUtils.validatePriority(100)
        request.priority = 100
        locationRequest = request
    }

    fun checkLocationSettings(
        activity: SessionTrackingActivity
    ) {
        // Only the failure path is handled; a successful check produces no callback.
        locationRequest?.let {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(it)
            // Runs the settings check through the settings client and resolves failures on the activity
            val settingsClient = LocationServices.getSettingsClient(activity)
            val settingsRequest = builder.build()
            val task = settingsClient.checkLocationSettings(settingsRequest)
            task.addOnFailureListener(LocationSettingsFailureListener(activity))
        }
    }

    fun getLastLocation(
        activity: Activity,
        listener: LocationListener2,
        locationService: com.google.android.gms.location.FusedLocationProviderClient
    ) {
        try {
            val startTime = System.currentTimeMillis()
            val task = locationService.lastLocation
            // A successful task can still carry null when no fix is cached; that case is reported
            // as unavailable rather than as a location.
            task.addOnSuccessListener { location: Location? -> if (location != null) listener.onLocation(location) else listener.onUnavailable() }
            task.addOnFailureListener(
                LastLocationFailureListener(
                    listener,
                    startTime
                )
            )
        } catch (securityException: SecurityException) {
            listener.onUnavailable()
            ChatEventTracker.trackScreenEvent("LOCATION_SECURITY_EXCEPTION", securityException.message)
        }
    }

    /**
     * Receives exactly one of the two outcomes for each getLastLocation call.
     */
    interface LocationListener2 {
        fun onUnavailable()
        fun onLocation(location: Location)
    }

    /**
     * getProviders(true) lists only enabled providers, so this is true only when GPS is among
     * them; a missing LocationManager gives false.
     */
    fun isGpsEnabled(application: Application): Boolean {
        val locationManager =  (application.getSystemService(Context.LOCATION_SERVICE)) as? LocationManager
        val providers = locationManager?.getProviders(true) ?: return false
        for (provider in providers) {
            if (provider == LocationManager.GPS_PROVIDER) return true
        }
        return false
    }
}
