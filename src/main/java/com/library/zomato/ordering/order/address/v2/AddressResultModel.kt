package com.library.zomato.ordering.order.address.v2

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * What an address screen hands back: a saved address, a delivery subzone, or a plain location.
 * Usually only one of them is set. When the screen replaced a saved entry, [oldState] says what it
 * was and [oldId] is its id.
 */
data class AddressResultModel @JvmOverloads constructor(
    val userAddress: UserAddress? = null,
    val subZoneDetails: Serializable? = null,
    val zomatoLocation: ZomatoLocation? = null,
    val oldState: SavedLocationType? = null,
    val oldId: String? = null
) : Serializable
