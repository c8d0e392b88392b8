package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A restaurant's basic info section, headed by [headerData]. */
class RestaurantBasicInfoData(
    @Expose
    @SerializedName("header")
    val headerData: RestaurantHeaderData? = null
) : Serializable
