/*
 * Holds a two-color gradient from JSON: a start color, an end color and an optional
 * EditionGradient.Orientation.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A null orientation becomes TOP_BOTTOM when passed to EditionGradient.toDrawableOrientation.
 */
data class EditionGradientModel(
    @Expose @SerializedName("start_color") val startColor: ColorData?,
    @Expose @SerializedName("end_color") val endColor: ColorData?,
    @Expose @SerializedName("orientation") val orientation: EditionGradient.Orientation?
) : Serializable
