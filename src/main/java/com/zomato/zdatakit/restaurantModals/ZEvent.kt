package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An event held at a restaurant. */
open class ZEvent : Serializable {

    @SerializedName("title")
    @Expose
    var title: String? = null

    /** When the event runs, worded for people (e.g. "Tonight, 8 PM"). */
    @SerializedName("friendly_timing")
    @Expose
    var friendlyTiming: String? = null

    /** The response that wraps a list of [ZEvent]s. */
    class ArrayContainer : Serializable {
        @SerializedName("events")
        var events: ArrayList<ZEvent?> = ArrayList()
    }
}
