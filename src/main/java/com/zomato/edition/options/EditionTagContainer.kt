/*
 * Models a tag container that Gson reads from JSON. Its snake_case keys, such as bg_color and
 * stroke_color, map onto the properties that TagContainerData and ContainerStyleData require.
 */
package com.zomato.edition.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.ContainerStyleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.TagContainerData

import java.io.Serializable

data class EditionTagContainer(
    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData?,
    @SerializedName("stroke_color")
    @Expose
    override val borderColor: ColorData?,
    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData?,
    @SerializedName("show_margin")
    @Expose
    override var shouldShowMargin: Boolean?,
    @SerializedName("elevation")
    @Expose
    override var hasElevation: Boolean?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("gradient")
    @Expose
    override val gradientColorData: GradientColorData?,
    override var cornerRadius: Int?
) : TagContainerData, ContainerStyleData, Serializable
