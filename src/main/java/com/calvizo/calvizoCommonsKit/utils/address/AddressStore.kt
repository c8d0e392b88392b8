package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress

/**
 * Holds the delivery location and address currently selected in the app.
 */
object AddressStore {
    @JvmStatic
    @Volatile
    var locationAndAddress: LocationAndAddress? = null
}
