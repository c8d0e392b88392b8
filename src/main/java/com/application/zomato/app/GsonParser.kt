package com.application.zomato.app

import com.application.zomato.data.Restaurant
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The response containers the app's older endpoints answer with. */
object GsonParser {

    /** Read by callers that only need this class loaded before they parse. */
    @JvmField
    val INIT_MARKER: Int = 0

    /** A list of restaurants, as the suggestion and recently-viewed endpoints send it. */
    class RestaurantsContainer : Serializable {
        @SerializedName("restaurants") @Expose
        var restaurants: ArrayList<Restaurant?> = ArrayList()
    }
}
