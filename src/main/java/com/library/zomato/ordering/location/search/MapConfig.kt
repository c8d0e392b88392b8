package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/** The point the location map opens on, and whether the map is opened to add a new address. */
data class MapConfig(
    var zomatoLocation: ZomatoLocation? = null,
    val addAddress: Boolean? = null
) : Serializable
