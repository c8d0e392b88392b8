package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The promo-code input of the promos page: its hint and the apply button at its right. */
data class PromoSearchBarData(
    @Expose
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
) : Serializable
