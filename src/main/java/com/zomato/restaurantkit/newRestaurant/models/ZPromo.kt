package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A promo a restaurant runs between two dates; its type is the feed item type of its card. */
open class ZPromo : Serializable {
    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("friendly_start_date")
    @Expose
    var friendlyStartDate: String? = null

    @SerializedName("friendly_end_date")
    @Expose
    var friendlyEndDate: String? = null
}
