package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import java.io.Serializable

/**
 * Response of the restaurant menus page (restaurant_v2/{resID}/menus): the page is a list of
 * sections, each turned into a header row and item rows. A missing "sections" key leaves it null.
 */
class NewRestaurant(
    @Expose
    @SerializedName("sections")
    val sections: List<RestaurantSectionModel>? = null
) : Serializable
