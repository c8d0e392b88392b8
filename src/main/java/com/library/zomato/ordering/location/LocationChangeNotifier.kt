/*
 * Receives a changed app location along with a flag for calling serviceability.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

interface LocationChangeNotifier {
    fun onLocationUpdated(location: ZomatoLocation?, callServiceability: Boolean)
}
