package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Server layout hints of a widget: card elevation in pixels, background colour and, for carousels,
 * how many cards fit on screen.
 */
data class LayoutConfig(
    @Expose @SerializedName("elevation") val elevation: Int? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("visible_cards") val visibleCards: Double? = null
) : Serializable
