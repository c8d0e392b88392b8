package com.zomato.ui.lib.data.interfaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Card look of a snippet: corner radius, elevation and background colour. */
data class CardUIData(
    @Expose @SerializedName("radius") val radius: Float? = null,
    @Expose @SerializedName("elevation") var elevation: Float? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
