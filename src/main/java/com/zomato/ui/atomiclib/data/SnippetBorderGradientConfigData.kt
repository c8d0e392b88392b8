package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The fading edges drawn at the left and right of a horizontal list, with their border. */
data class SnippetBorderGradientConfigData(
    @SerializedName("left_gradient") @Expose
    val leftGradient: GradientColorData? = null,
    @SerializedName("right_gradient") @Expose
    val rightGradient: GradientColorData? = null,
    @SerializedName("border_color") @Expose
    val borderColor: ColorData? = null,
    @SerializedName("border_width") @Expose
    val borderWidth: Float? = null,
    @SerializedName("corner_radius") @Expose
    val cornerRadius: Float? = null,
    /** Width of each gradient edge in dp. */
    @SerializedName("gradient_width") @Expose
    val gradientWidth: Float? = null,
    /** Margins of each gradient edge in dp. */
    @SerializedName("margin_config") @Expose
    val marginConfigData: MarginConfigData? = null
) : Serializable
