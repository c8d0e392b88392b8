package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable
import com.zomato.ui.atomiclib.data.text.TextData

/** A tooltip of the order tracking page: its [title] and the button that dismisses it. */
class TooltipData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("right_button") @Expose
    val rightButton: ButtonData? = null
) : Serializable
