package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review

/**
 * A restaurant as the restaurant, suggestion and recently-viewed responses give it: the compact
 * restaurant plus the signed-in user's own review of it, when there is one.
 */
class Restaurant : RestaurantCompact() {
    @SerializedName("my_review") @Expose
    var myReview: Review? = null
}
