package com.library.zomato.ordering.location.model

import com.library.zomato.ordering.data.UserAddress

/** Turns a saved address into the app location it stands for. */
object ZomatoLocationHelper {

    /**
     * The location of [address]: its id, pin, place and display texts; the address text becomes
     * the entity name. A pin the user placed (location type 1) is also kept as the user-defined
     * coordinates.
     */
    @JvmStatic
    fun fromUserAddress(address: UserAddress): ZomatoLocation = ZomatoLocation().apply {
        addressId = address.id
        entityLatitude = address.latitude
        entityLongitude = address.longitude
        place = address.place
        entityName = address.location
        displayTitle = address.displayTitle
        displaySubtitle = address.displaySubtitle
        if (address.locationType == 1) {
            userDefinedLatitude = address.latitude
            userDefinedLongitude = address.longitude
        }
    }
}
