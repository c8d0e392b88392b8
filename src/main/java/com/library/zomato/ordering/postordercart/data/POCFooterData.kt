package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Footer of the post order cart page: its buttons, stacked one under the other.
 */
data class POCFooterData(
    @Expose
    @SerializedName("vertical_buttons")
    val verticalButtons: List<ButtonData>? = null
) : Serializable
