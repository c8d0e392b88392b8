package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Colours of a menu item's price and of the struck-off original price. */
data class PriceColorConfig(
    @Expose @SerializedName("text_color") val textColor: ColorData? = null,
    @Expose @SerializedName("strike_off_color") val strikeOffColor: ColorData? = null
) : Serializable
