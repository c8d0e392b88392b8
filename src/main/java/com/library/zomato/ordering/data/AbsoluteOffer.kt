package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A fixed amount off the item: [value] is taken off the price, capped at [maxAmount]; [value_2] is
 * the amount shown in the offer title in place of "@@".
 */
class AbsoluteOffer : BaseOfferData() {

    @Expose
    @SerializedName("value")
    val value: Double = 0.0

    @Expose
    @SerializedName("value_2")
    val value_2: Double = 0.0

    @Expose
    @SerializedName("max_amount")
    val maxAmount: Double? = null
}
