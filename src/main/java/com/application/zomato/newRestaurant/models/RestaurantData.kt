package com.application.zomato.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.RestaurantMetaData
import java.io.Serializable

/** The restaurant a restaurant page shows: its id and what the page knows about it (name, share). */
class RestaurantData(
    @Expose @SerializedName("id")
    val id: Int? = null,
    @Expose @SerializedName("meta_data")
    val metaData: RestaurantMetaData? = null
) : Serializable
