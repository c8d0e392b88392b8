package com.library.zomato.ordering.location

import com.zomato.zdatakit.response.Place

/**
 * Read access to the location the user has selected in the app (for event payloads), and the
 * listeners that hear it change.
 */
class LocationManager private constructor() {

    /**
     * The place (named area) of the selected location; null when no location is selected or the
     * location facade is not set up yet.
     */
    fun getSelectedLocation(): Place? = try {
        LocationFacade.place
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    /** [listener] hears each location the app settles on (and each failure), until removed. */
    fun addLocationListener(listener: LocationUpdateListener) = LocationFacade.getInstance().addListener(listener)

    fun removeLocationListener(listener: LocationUpdateListener) = LocationFacade.getInstance().removeListener(listener)

    companion object {
        @JvmStatic
        val instance: LocationManager = LocationManager()
    }
}
