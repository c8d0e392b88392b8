package com.zomato.crystal.data

import com.google.gson.annotations.SerializedName

/** How a tracked order reaches the user. */
enum class BusinessType {
    @SerializedName("delivery")
    DELIVERY,

    @SerializedName("takeaway")
    TAKEAWAY
}
