package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The order success animation of the crystal page: how long, in seconds, the delivery address stays shown after it. */
data class OrderSuccessData(
    @Expose @SerializedName("address_visibility_duration") val addressVisibilityDuration: Long? = null
) : Serializable
