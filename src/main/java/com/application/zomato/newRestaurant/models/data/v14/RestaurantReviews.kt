/*
 * Gson model holding a restaurant's review sections; a missing "sections" key leaves the list
 * null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel

data class RestaurantReviews(
    @Expose
    @SerializedName("sections")
    val sections : List<RestaurantSectionModel>? = null)
