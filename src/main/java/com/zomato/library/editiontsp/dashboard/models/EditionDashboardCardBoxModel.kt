/*
 * Describes one boxed area of a dashboard card as parsed from JSON: up to four optional sections,
 * a button, an error payload and styling such as background, stroke, corners and gradient. Every
 * property defaults to null. Implementing ContainerStyleData exposes the box's colors, corners,
 * margin and elevation to shared container-styling code, and Serializable marks the model for Java
 * serialization.
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.ContainerStyleData

import java.io.Serializable

data class EditionDashboardCardBoxModel constructor(
    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData? = null,
    @SerializedName("stroke_color")
    @Expose
    override val borderColor: ColorData? = null,
    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("section1")
    @Expose
    val cardSection1: EditionDashboardCardSectionModel? = null,
    @SerializedName("section2")
    @Expose
    val cardSection2: EditionDashboardCardSectionModel? = null,
    @SerializedName("section3")
    @Expose
    val cardSection3: EditionDashboardCardSectionModel? = null,
    @SerializedName("section4")
    @Expose
    val cardSection4: EditionDashboardCardSectionModel? = null,
    @SerializedName("error")
    @Expose
    val errorModel: EditionDashboardErrorModel? = null,
    @SerializedName("gradient")
    @Expose
    override val gradientColorData: GradientColorData? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    override var cornerRadius: Int? = null,
) : ContainerStyleData, Serializable
