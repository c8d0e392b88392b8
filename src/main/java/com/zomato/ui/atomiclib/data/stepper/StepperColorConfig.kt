package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Colours of a stepper: its background, border and the colour of its text and signs. */
data class StepperColorConfig(
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose
    val borderColor: ColorData? = null,
    @SerializedName("text_color") @Expose
    val textColor: ColorData? = null
) : Serializable
