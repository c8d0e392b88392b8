/*
 * Is given either the resolved app location, which may be null, or a failure.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

interface LocationUpdateListener {
    fun onLocationReceived(location: ZomatoLocation?)
    fun onLocationFailed()
}
