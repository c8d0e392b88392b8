package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The item sells at the flat price [value] ([value_2] is the price shown in the title). With
 * excludeModifierGroup set, modifier items beyond each group's minimum are charged on top.
 */
class FlatRateOffer : BaseOfferData() {

    @Expose
    @SerializedName("value")
    val value: Double = 0.0

    @Expose
    @SerializedName("value_2")
    val value_2: Double = 0.0
}
