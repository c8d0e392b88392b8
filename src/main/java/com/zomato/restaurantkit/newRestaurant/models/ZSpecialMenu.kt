/*
 * A Gson model for a special menu. Each serialized key maps one JSON field onto a mutable,
 * nullable property, so any field whose key is missing stays null.
 */
package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import java.io.Serializable

/** A special menu a restaurant offers between two dates, with its menu pages. */
open class ZSpecialMenu : Serializable {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("friendly_start_date")
    @Expose
    var friendlyStartDate: String? = null

    @SerializedName("friendly_end_date")
    @Expose
    var friendlyEndDate: String? = null

    /**
     * Each page is a RestaurantMenu read from the "menus" key, so renaming this property leaves
     * parsing unchanged.
     */
    @SerializedName("menus")
    @Expose
    var menuPages: ArrayList<RestaurantMenu>? = null
}
