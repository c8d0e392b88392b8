package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationDetails

/** Reads of the selected delivery location. */
object AddressUtils {

    /** The selected delivery location; a point at 0, 0 while none is selected. */
    @JvmStatic
    fun getDeliveryLocation(): LocationDetails = AddressStore.locationAndAddress?.location ?: LocationDetails()
}
