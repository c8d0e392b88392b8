package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Opens a map at the given point. */
data class MapActionData(
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    /** Where the route starts (the user's side), for directions between two points. */
    @Expose @SerializedName("src_latitude") val srcLatitude: Double? = null,
    @Expose @SerializedName("src_longitude") val srcLongitude: Double? = null
) : ActionData, Serializable
