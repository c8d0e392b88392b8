package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * How the page indicator of a carousel looks: its [indicatorType] ("dot", "dash", "dash_long"),
 * where it sits ([indicatorAlignment], "top" or the bottom) and the colours of the selected and
 * other pages.
 */
data class PagingConfig(
    @SerializedName("indicator_type") @Expose
    val indicatorType: String? = null,
    @SerializedName("indicator_alignment") @Expose
    val indicatorAlignment: String? = null,
    @SerializedName("selected_color") @Expose
    val selectedColor: ColorData? = null,
    @SerializedName("unselected_color") @Expose
    val unSelectedColor: ColorData? = null
) : Serializable
