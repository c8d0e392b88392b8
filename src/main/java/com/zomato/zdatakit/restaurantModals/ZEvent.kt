package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An event held at a restaurant. */
open class ZEvent : Serializable {

    /** The response that wraps a list of [ZEvent]s. */
    class ArrayContainer : Serializable {
        @SerializedName("events")
        var events: ArrayList<ZEvent?> = ArrayList()
    }
}
