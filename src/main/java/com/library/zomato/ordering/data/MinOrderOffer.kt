package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An offer that unlocks once the order subtotal reaches [minOrder]. */
class MinOrderOffer : BaseOfferData() {

    @Expose
    @SerializedName("min_order")
    val minOrder: Int? = null
}
