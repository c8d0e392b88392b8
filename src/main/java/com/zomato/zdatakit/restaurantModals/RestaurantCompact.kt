package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The short form of a restaurant that lists and reviews carry. */
open class RestaurantCompact : Serializable {

    constructor()

    constructor(id: Int, name: String?, location: RestaurantLocation?) {
        this.id = id
        this.name = name
        this.location = location
    }

    @SerializedName("location")
    var location: RestaurantLocation? = null
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("locality_verbose")
    var localityVerbose: String? = null

    @SerializedName("thumbimage")
    var thumbimage: String? = null

    /** Whether the user has wishlisted the restaurant. */
    @SerializedName("wishlist_flag")
    var wishlistFlag: Boolean = false

    /** A copy with only the id, name and location, light enough to hand to the next screen. */
    val strippedDownRestaurantObject: RestaurantCompact
        get() = RestaurantCompact(id, name, location)
}
