/*
 * Holds four optional colours for a top header, read by Gson from bg_color, icon_color,
 * title_text_color and right_button_color.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Each colour is null when it is not supplied, so every reader must handle a missing value.
 */
data class TopHeaderColorConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("icon_color") val iconColor: ColorData? = null,
    @Expose @SerializedName("title_text_color") val titleTextColor: ColorData? = null,
    @Expose @SerializedName("right_button_color") val rightButtonColor: ColorData? = null
) : Serializable
