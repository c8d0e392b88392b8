package com.application.zomato.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** How the table booking page looks: the colour behind its content. */
class PageUIConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
