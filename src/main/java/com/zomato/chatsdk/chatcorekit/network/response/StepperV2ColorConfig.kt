package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of a stepper: its text, its plus and minus buttons, border and background.
 */
data class StepperV2ColorConfig(
    @SerializedName("text_color")
    @Expose
    val textColor: ColorData? = null,
    @SerializedName("action_button_color")
    @Expose
    val actionButtonColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
