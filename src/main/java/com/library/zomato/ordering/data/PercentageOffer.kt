package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A discount of [value] percent on the item, capped at [maxAmount] when the cap is set and not zero. */
class PercentageOffer : BaseOfferData() {

    @Expose
    @SerializedName("value")
    val value: Double = 0.0

    @Expose
    @SerializedName("max_amount")
    val maxAmount: Double? = null
}
