package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.ZEvent

/** A feed card for an event the restaurant holds. */
class FeedMerchantEventData : FeedModel() {
    @JvmField
    @SerializedName("event")
    @Expose
    var zEvent: ZEvent? = null
}
