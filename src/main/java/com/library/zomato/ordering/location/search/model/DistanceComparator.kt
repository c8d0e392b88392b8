/*
 * Compares two UserAddress items by straight-line distance from the location stored in
 * LocationFacade, so an ascending sort puts nearer addresses first. Elements are cast to
 * UserAddress, and the viewModel is never read.
 */
package com.library.zomato.ordering.location.search.model

import android.location.Location
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationFacade

// Orders addresses by their distance from the current location
class DistanceComparator<T>(val viewModel: AddressSearchViewModel) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val address1 = o1 as UserAddress
        val address2 = o2 as UserAddress
        // distanceBetween writes the distance in metres to index 0 and bearings to indices 1 and
        // 2, so only index 0 is compared.
        val firstAddressDistance =
            FloatArray(3)
        Location.distanceBetween(
            LocationFacade.storedLatitude,
            LocationFacade.storedLongitude,
            address1.latitude,
            address1.longitude, firstAddressDistance
        )
        val secondAddressDistance =
            FloatArray(3)
        Location.distanceBetween(
            LocationFacade.storedLatitude,
            LocationFacade.storedLongitude,
            address2.latitude,
            address2.longitude, secondAddressDistance
        )
        return compareValues(
            firstAddressDistance[0],
            secondAddressDistance[0]
        )
    }
}
