package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How to reach the restaurant: its phone numbers as one string (several numbers are split into
 * a picker before dialling). Handed to the call screen as the "call_data" argument.
 */
data class RestaurantContactNextPageData(
    @Expose
    @SerializedName("phone")
    val phone: String? = null
) : Serializable
