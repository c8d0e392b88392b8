package com.library.zomato.ordering.location

import android.location.Location

/**
 * Receives the result of one device location fetch: the location, or the reason it could not be
 * fetched (null when no reason is known).
 */
interface LocationFetchCallback {
    fun onLocationReceived(location: Location)

    fun onLocationFetchFailed(errorType: String?)
}
