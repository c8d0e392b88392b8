package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

/** Hears the app location change (registered through [LocationKit]). */
interface LocationChangeListener {
    fun onLocationChanged(location: ZomatoLocation)
}
