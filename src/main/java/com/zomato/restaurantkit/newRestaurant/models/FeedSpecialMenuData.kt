package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A feed card for a special menu of the restaurant, with its pages. */
class FeedSpecialMenuData : FeedModel() {
    @JvmField
    @SerializedName("special_menu")
    @Expose
    var zSpecialMenu: ZSpecialMenu? = null
}
