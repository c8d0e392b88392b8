/*
 * Tracks the device's GPS position while the app is in the foreground and sends each reading as an
 * analytics event. Creating an instance registers it with the process lifecycle, so onStart and
 * onStop run as the app's first activity starts and its last one stops. onStart requests updates
 * only when tracking is enabled and fine location permission is held, and onStop removes them. The
 * shared LocationUpdateCallback turns each result into a payload of location fields and passes it
 * to JumboTracker.
 */
package com.application.zomato.app

import android.os.Build
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.crystal.data.CrystalDataUtils

class ContinuousDeviceLocationFetcher : LifecycleObserver {
    @JvmField
    var fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient
    @JvmField
    val locationRequest: LocationRequest
    @JvmField
    val locationCallback: LocationUpdateCallback

    init {
        // Location updates follow the lifecycle of the whole app process
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@ContinuousDeviceLocationFetcher)

        val context = ZomatoApp.instance.applicationContext
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)

        locationRequest = LocationRequest.create().apply {
            // 5 * 60 * 1000 is 300000 ms; with both the interval and the fastest interval at five
            // minutes, updates arrive no more often than once every five minutes, even when other
            // requests receive locations sooner.
            interval = 5 * 60 * 1000L
            fastestInterval = 5 * 60 * 1000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = LocationUpdateCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (AppUtils.isLocationTrackingEnabled() && LocationFacade.hasFineLocationPermission) {
            try {
                // Callbacks are delivered on the main looper; any exception from registering is
                // caught and not rethrown.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        try {
            // Removal runs whether or not the conditions in onStart let registration happen.
            fusedLocationClient.removeLocationUpdates(locationCallback)
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    class LocationUpdateCallback : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location of a batch is reported, and an empty batch sends nothing.
            val location = locationResult.locations.firstOrNull() ?: return
            try {
                val event = mutableMapOf<String, Any>()
                event["latitude"] = location.latitude
                event["longitude"] = location.longitude
                event["altitude"] = location.altitude
                event["accuracy"] = location.accuracy
                event["bearing"] = location.bearing
                // Fields are added only on API levels that provide them: 26 for the accuracy
                // fields, 29 for the time uncertainty and 31 for isMock.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    event["bearingAccuracyDegrees"] = location.bearingAccuracyDegrees
                    event["speedAccuracyMetersPerSecond"] = location.speedAccuracyMetersPerSecond
                    event["verticalAccuracyMeters"] = location.verticalAccuracyMeters
                }
                event["elapsedRealtimeNanos"] = location.elapsedRealtimeNanos
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    event["elapsedRealtimeUncertaintyNanos"] = location.elapsedRealtimeUncertaintyNanos
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    event["isMock"] = location.isMock
                }
                event["speed"] = location.speed
                event["time"] = location.time
                // The map is serialised into the payload string of a base location event tagged
                // with the current session id.
                val trackingData = LocationAnalytics.createBaseEvent().apply {
                    eventName = "AppGPSLocationEvents"
                    sessionId = SessionIdStore.getSessionId()
                    payload = CrystalDataUtils.getNetworkPayloadString(event)
                }.build()
                JumboTracker.track(trackingData)
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
    }

    companion object
}
