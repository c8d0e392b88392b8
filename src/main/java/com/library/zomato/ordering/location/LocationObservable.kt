/*
 * Registers and unregisters the listeners that hear app location results.
 */
package com.library.zomato.ordering.location

interface LocationObservable {
    fun addListener(locationUpdateListener: LocationUpdateListener)
    fun removeListener(locationUpdateListener: LocationUpdateListener)
}
