package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * The selected delivery location and the address it belongs to.
 */
data class LocationAndAddress(
    val location: LocationDetails? = null,
    val address: UserAddress? = null
) : Serializable
