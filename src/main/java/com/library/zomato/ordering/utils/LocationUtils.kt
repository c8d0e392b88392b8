package com.library.zomato.ordering.utils

import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocation

/** Location values that ordering requests carry in their bodies. */
object LocationUtils {

    /**
     * The app's current location, sent as the "location" field of a request body. Null when no
     * location is selected yet, or before the location facade is set up.
     */
    @JvmStatic
    fun getLocationParam(): ZomatoLocation? = try {
        LocationFacade.getLocation()
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
}
