package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The header of a restaurant's basic info: its [type] and the [data] of that type (for the info
 * header, a [RestaurantHeaderExtraData]).
 */
class RestaurantHeaderData(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("data")
    val data: Any? = null
) : Serializable
