package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the home page should pick its location: the mode the server asks for (device location,
 * saved address or manual search) as its name.
 */
class LocationModeResponse(
    @SerializedName("location_mode")
    @Expose
    val locationModeData: String? = null
) : Serializable
