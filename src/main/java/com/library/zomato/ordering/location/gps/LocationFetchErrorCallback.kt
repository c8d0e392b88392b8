package com.library.zomato.ordering.location.gps

/**
 * Told when a device location fetch ends without a location; errorType says why, or is null when
 * no reason is known.
 */
fun interface LocationFetchErrorCallback {
    fun onLocationFetchError(errorType: String?)
}
