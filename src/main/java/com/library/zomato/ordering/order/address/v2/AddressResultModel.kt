package com.library.zomato.ordering.order.address.v2

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * What an address screen hands back: a saved address, a delivery subzone, or a plain location.
 * Usually only one of them is set.
 */
data class AddressResultModel(
    val userAddress: UserAddress? = null,
    val subZoneDetails: Serializable? = null,
    val zomatoLocation: ZomatoLocation? = null
) : Serializable
