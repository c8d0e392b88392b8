package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/** The point the location map opens on, whether the map is opened to add a new address, and the saved address it edits. */
data class MapConfig(
    var zomatoLocation: ZomatoLocation? = null,
    val addAddress: Boolean? = null,
    /** The saved address being edited on the map, if any. */
    val userAddress: UserAddress? = null
) : Serializable
