package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A kind of establishment (cafe, bar, ...) a city lists. */
class Establishment : Serializable {

    /** The envelope the city establishments endpoint answers with. */
    class OuterContainer : Serializable {
        @SerializedName("establishments") @Expose
        var establishments: ArrayList<Establishment?>? = null
    }
}
