package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's standing in the gold membership programme; the gold card opens only for an enabled user. */
data class RedData(
    @SerializedName("is_user_red_enabled")
    @Expose
    val isUserRedEnabled: Boolean = false
) : Serializable
