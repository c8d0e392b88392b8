package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

/** The box ("card") drawn around a snippet: background, border, rounded corners, margin and elevation. */
data class ContainerViewData(
    @Expose
    @SerializedName("bg_color")
    override val bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    override val borderColor: ColorData? = null,
    @Expose
    @SerializedName("corners")
    override var cornerRadiusModel: CornerRadiusData? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    @Expose
    @SerializedName("gradient")
    override val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("corner_radius")
    override var cornerRadius: Int? = null,
) : ContainerStyleData, Serializable
