package com.library.zomato.ordering.location

import android.location.Location

/**
 * Told about device location fetches. Every callback does nothing unless overridden, so an observer
 * implements only the ones it needs; a fetched location reaches either name.
 */
interface LocationChangeObserver {
    fun onLocationReceived(location: Location) {}

    fun onLocationFetched(location: Location) = onLocationReceived(location)

    fun onLocationFetchFailed(errorType: String?) {}
}
