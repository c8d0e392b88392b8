package com.application.zomato.location

import android.app.Activity
import com.application.zomato.app.ZomatoApp
import com.library.zomato.ordering.location.BaseLocationManager
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.android.zcommons.permissions.PermissionUtils

/**
 * The app's location manager: each instance keeps its own listeners and chosen location (the
 * location code makes several), while the location chosen last through any of them is shared as
 * [currentLocation]. A chosen location also becomes the app's city and coordinates.
 */
class AppLocationController : BaseLocationManager() {

    /** Where the location was last set from (for example a search or the device). */
    var lastSource: String? = null
        private set

    /** Makes [zomatoLocation] the chosen location and tells the listeners. */
    fun setLocation(zomatoLocation: ZomatoLocation, source: String) {
        lastSource = source
        onLocationUpdated(zomatoLocation, true)
    }

    /**
     * As [setLocation], and [callback] hears of the location too. [useWebService] asks for
     * serviceability to be checked, and is passed on as the listeners' callServiceability.
     */
    fun setLocationWithCallback(
        zomatoLocation: ZomatoLocation,
        callback: LocationUpdateListener?,
        source: String,
        useWebService: Boolean
    ) {
        lastSource = source
        onLocationUpdated(zomatoLocation, useWebService)
        callback?.onLocationReceived(zomatoLocation)
    }

    /**
     * Asks for the location permission when it is missing; with it, a device fix is asked for
     * at once.
     */
    fun requestLocationAccess(activity: Activity, useWebService: Boolean) {
        if (PermissionUtils.checkLocationPermission(activity, true)) {
            ZomatoApp.instance.startLocationUpdates()
        }
    }

    override fun onLocationUpdated(location: ZomatoLocation?, callServiceability: Boolean) {
        if (location != null) {
            currentLocation = location
            applyToApp(location)
        }
        super.onLocationUpdated(location, callServiceability)
    }

    private fun applyToApp(location: ZomatoLocation) {
        val app = try {
            ZomatoApp.instance
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        val cityId = location.city?.id ?: location.cityId
        if (cityId != 0) app.cityId = cityId
        app.latitude = location.entityLatitude
        app.longitude = location.entityLongitude
    }

    companion object {
        /** The app-wide controller. */
        @JvmStatic
        val instance: AppLocationController by lazy { AppLocationController() }

        /** The location chosen last, through any controller; null until one is chosen. */
        @JvmStatic
        @Volatile
        var currentLocation: ZomatoLocation? = null
            private set
    }
}
