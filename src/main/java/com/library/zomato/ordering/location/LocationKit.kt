package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

/**
 * The app location as screens read it: the location picked (or detected) for the app, the device
 * coordinates, and listeners told when the app location changes. Backed by [LocationFacade].
 */
object LocationKit {

    private val listeners = LinkedHashMap<LocationChangeListener, LocationUpdateListener>()

    @JvmStatic
    fun getInstance(): LocationKit = this

    /** The location the app works with now; null before one is known. */
    @JvmStatic
    fun getSelectedLocation(): ZomatoLocation? = LocationFacade.getInstance().getZomatoLocation()

    /** The last device latitude, 0 when none is known. */
    @JvmStatic
    fun getLatitude(): Double = LocationFacade.getInstance().locationStore.deviceLocation?.latitude ?: 0.0

    /** The last device longitude, 0 when none is known. */
    @JvmStatic
    fun getLongitude(): Double = LocationFacade.getInstance().locationStore.deviceLocation?.longitude ?: 0.0

    private val deviceLocationHelper: DeviceLocationHelper by lazy { DeviceLocationHelper() }

    /** Fetches the device location for screens without an activity at hand; one for the app. */
    @JvmStatic
    fun getLocationHelper(): DeviceLocationHelper = deviceLocationHelper

    /**
     * The title of the app location: its display title, else its name; with [fallbackToEntityName]
     * false only the display title. Null when no location is known.
     */
    @JvmStatic
    fun getLocationTitle(fallbackToEntityName: Boolean): String? {
        val location = getSelectedLocation() ?: return null
        return location.displayTitle?.takeIf { it.isNotEmpty() }
            ?: if (fallbackToEntityName) location.entityName else null
    }

    /** [listener] hears each new app location until it is removed; adding it twice keeps one registration. */
    fun addLocationChangeListener(listener: LocationChangeListener) {
        if (listeners.containsKey(listener)) return
        val updateListener = object : LocationUpdateListener {
            override fun onLocationReceived(location: ZomatoLocation?) {
                location?.let { listener.onLocationChanged(it) }
            }

            override fun onLocationFailed() = Unit
        }
        listeners[listener] = updateListener
        LocationFacade.getInstance().addListener(updateListener)
    }

    fun removeLocationChangeListener(listener: LocationChangeListener) {
        listeners.remove(listener)?.let { LocationFacade.getInstance().removeListener(it) }
    }
}
