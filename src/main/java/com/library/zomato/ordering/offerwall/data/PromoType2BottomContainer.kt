package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Bottom strip of a type 2 promo card, holding the button on its right (such as "Apply").
 */
data class PromoType2BottomContainer(
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null
) : Serializable
