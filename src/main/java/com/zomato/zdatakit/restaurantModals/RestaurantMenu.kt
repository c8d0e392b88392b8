package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of a restaurant's menu: the url of its image. */
open class RestaurantMenu : Serializable {
    @SerializedName("url")
    var url: String? = null
}
