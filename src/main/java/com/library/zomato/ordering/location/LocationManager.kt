package com.library.zomato.ordering.location

import com.zomato.zdatakit.response.Place

/** Read access to the location the user has selected in the app, for event payloads. */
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

    companion object {
        @JvmStatic
        val instance: LocationManager = LocationManager()
    }
}
