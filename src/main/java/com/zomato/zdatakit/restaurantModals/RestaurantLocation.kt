package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Where a restaurant is. */
open class RestaurantLocation @JvmOverloads constructor(
    @SerializedName("address") var address: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("locality_verbose") var localityVerbose: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("map_image_url") var mapImageUrl: String? = null,
    @SerializedName("locality") var locality: String? = null
) : Serializable
