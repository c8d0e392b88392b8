package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A location suggested by the location search. */
open class ZLocation : Serializable {

    /** The response that wraps a list of [ZLocation]s. */
    class OuterContainer : Serializable {
        @SerializedName("locations")
        var locations: ArrayList<ZLocation>? = null
    }
}
