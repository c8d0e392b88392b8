package com.library.zomato.ordering.location.newuser.ui.fragments

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * What the new-user location screen hands back (under "extra_nu_location_result"): the address the
 * user saved and the location it points at.
 */
data class NewUserLocationActivityResult(
    val userAddress: UserAddress? = null,
    val zomatoLocation: ZomatoLocation? = null
) : Serializable
